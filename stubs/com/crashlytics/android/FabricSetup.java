// Stand-in for the Crashlytics kit that CrashlyticsInitProvider hands to Fabric (Crashlytics, not
// served): it holds nothing; Fabric is not started in this build.
package com.crashlytics.android;

class FabricSetup {
}
