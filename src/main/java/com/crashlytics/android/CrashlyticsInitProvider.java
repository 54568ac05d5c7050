/*
 * Bootstraps Fabric crash reporting from an Android content provider, whose onCreate the platform
 * runs during app startup, and wraps each provider entry point in SafeDK enablement checks and
 * timing. Each overridden ContentProvider method logs its call and returns a fallback when the
 * com.crashlytics SDK is disabled. Otherwise it times a matching Internal method through the
 * shared StartTimeStats singleton. onCreate leads through onCreateInternal to canInitialize, which
 * requires Firebase Crashlytics to be enabled and an InitCondition to pass before Fabric is
 * started. The static helpers treat Fabric calls the same way under the io.fabric.sdk.android
 * flag, returning null or false when it is off. The provider serves no data: its delete, getType,
 * insert, query and update Internal methods return only null or zero.
 */
package com.crashlytics.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.services.common.FirebaseInfo;

/**
 * <p>
 * This content provider has no handling of query Uris.
 *
 */
public class CrashlyticsInitProvider extends ContentProvider {

  /**
   * Decides whether init conditions are sufficient to initialize Fabric.
   */
  interface InitCondition {
    /**
     * Receives the provider's Context; canInitializeInternal calls it only after Firebase
     * Crashlytics is reported enabled, because the && short-circuits on a false first check.
     */
    boolean check(Context context);
  }

  /**
   * Android instantiates providers reflectively through a public no-argument constructor.
   * Evaluating logConstruction as the argument makes its log line and StartTimeStats lookup happen
   * before super() runs in the private constructor.
   */
  public CrashlyticsInitProvider() {
      this(logConstruction());
  }

  /**
   * Logs again, starts a com.crashlytics measurement only if that SDK is enabled, then calls
   * stopMeasure on the passed-in stats under the same constructor label.
   */
  private CrashlyticsInitProvider(StartTimeStats stats) {
      super();
      Logger.d("Crashlytics|SafeDK: Execution> Lcom/crashlytics/android/CrashlyticsInitProvider;-><init>()V");
      DexBridge.startMeasureIfSDKEnabled("com.crashlytics|Lcom/crashlytics/android/CrashlyticsInitProvider;-><init>()V");
      stats.stopMeasure("Lcom/crashlytics/android/CrashlyticsInitProvider;-><init>()V");
  }

  // Runs before the delegating constructor call, which must come first in Java.
  private static StartTimeStats logConstruction() {
      Logger.d("Crashlytics|SafeDK: Execution> Lcom/crashlytics/android/CrashlyticsInitProvider;-><init>()V");
      // Handed to the private constructor as its stats argument.
      return StartTimeStats.getInstance();
  }

  /**
   * Returns Fabric's global logger, or null when the io.fabric.sdk.android flag is off; the
   * Fabric.getLogger call is bracketed by start and stop measurements under one label.
   */
  public static io.fabric.sdk.android.Logger fabricGetLogger() {
      Logger.d("Fabric|SafeDK: Call> Lio/fabric/sdk/android/Fabric;->getLogger()Lio/fabric/sdk/android/Logger;");
      if (!DexBridge.isSDKEnabled("io.fabric.sdk.android")) {
          return null;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("io.fabric.sdk.android",
              "Lio/fabric/sdk/android/Fabric;->getLogger()Lio/fabric/sdk/android/Logger;");
      io.fabric.sdk.android.Logger logger = Fabric.getLogger();
      instance.stopMeasure("Lio/fabric/sdk/android/Fabric;->getLogger()Lio/fabric/sdk/android/Logger;");
      return logger;
  }

  /**
   * Creates a FirebaseInfo under measurement, or returns null when the Fabric flag is off;
   * onCreateInternal passes the result straight into canInitialize.
   */
  public static FirebaseInfo newFirebaseInfo() {
      Logger.d("Fabric|SafeDK: Call> Lio/fabric/sdk/android/services/common/FirebaseInfo;-><init>()V");
      if (!DexBridge.isSDKEnabled("io.fabric.sdk.android")) {
          return null;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("io.fabric.sdk.android",
              "Lio/fabric/sdk/android/services/common/FirebaseInfo;-><init>()V");
      FirebaseInfo info = new FirebaseInfo();
      instance.stopMeasure("Lio/fabric/sdk/android/services/common/FirebaseInfo;-><init>()V");
      return info;
  }

  /**
   * Tests the Fabric flag before dereferencing firebaseInfo, so a null from newFirebaseInfo made
   * while the flag was off yields false here, provided the flag has not changed between the two
   * calls.
   */
  public static boolean isFirebaseCrashlyticsEnabled(FirebaseInfo firebaseInfo, Context context) {
      Logger.d("Fabric|SafeDK: Call> Lio/fabric/sdk/android/services/common/FirebaseInfo;->isFirebaseCrashlyticsEnabled(Landroid/content/Context;)Z");
      if (!DexBridge.isSDKEnabled("io.fabric.sdk.android")) {
          return false;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("io.fabric.sdk.android",
              "Lio/fabric/sdk/android/services/common/FirebaseInfo;->isFirebaseCrashlyticsEnabled(Landroid/content/Context;)Z");
      boolean result = firebaseInfo.isFirebaseCrashlyticsEnabled(context);
      instance.stopMeasure("Lio/fabric/sdk/android/services/common/FirebaseInfo;->isFirebaseCrashlyticsEnabled(Landroid/content/Context;)Z");
      return result;
  }

  /**
   * Forwards an info-level message to the given Fabric logger with timing. Because it tests the
   * same flag as fabricGetLogger, a null logger returned while the flag is off does not reach
   * logger.i, as long as the flag is unchanged between the two calls.
   */
  public static void loggerInfo(io.fabric.sdk.android.Logger logger, String tag, String message) {
      Logger.d("Fabric|SafeDK: Call> Lio/fabric/sdk/android/Logger;->i(Ljava/lang/String;Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("io.fabric.sdk.android")) {
          return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("io.fabric.sdk.android",
              "Lio/fabric/sdk/android/Logger;->i(Ljava/lang/String;Ljava/lang/String;)V");
      logger.i(tag, message);
      instance.stopMeasure("Lio/fabric/sdk/android/Logger;->i(Ljava/lang/String;Ljava/lang/String;)V");
  }

  /**
   * Gate used by onCreateInternal: returns false without evaluating either condition when
   * com.crashlytics is disabled, otherwise times canInitializeInternal. With Crashlytics disabled,
   * Fabric is not started even if Firebase reports it enabled.
   */
  boolean canInitialize(Context context, FirebaseInfo firebaseInfo, InitCondition initCondition) {

      Logger.d("Crashlytics|SafeDK: Execution> Lcom/crashlytics/android/CrashlyticsInitProvider;->a(Landroid/content/Context;Lio/fabric/sdk/android/services/common/FirebaseInfo;Lcom/crashlytics/android/CrashlyticsInitProvider$a;)Z");
      if(!DexBridge.isSDKEnabled("com.crashlytics")){
          return false;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.crashlytics", "Lcom/crashlytics/android/CrashlyticsInitProvider;->a(Landroid/content/Context;Lio/fabric/sdk/android/services/common/FirebaseInfo;Lcom/crashlytics/android/CrashlyticsInitProvider$a;)Z");

      boolean result = canInitializeInternal(context, firebaseInfo, initCondition);

      instance.stopMeasure("Lcom/crashlytics/android/CrashlyticsInitProvider;->a(Landroid/content/Context;Lio/fabric/sdk/android/services/common/FirebaseInfo;Lcom/crashlytics/android/CrashlyticsInitProvider$a;)Z");
      return  result;
  }

  /**
   * Every data call has the same shape: log, return a fallback when com.crashlytics is disabled,
   * otherwise time the Internal method. Here the fallback is 0 rows, the same value deleteInternal
   * returns.
   */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
      Logger.d("Crashlytics|SafeDK: Execution> Lcom/crashlytics/android/CrashlyticsInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
      if (!DexBridge.isSDKEnabled("com.crashlytics")) {
          return 0;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.crashlytics",
              "Lcom/crashlytics/android/CrashlyticsInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
      int result = deleteInternal(uri, selection, selectionArgs);
      instance.stopMeasure("Lcom/crashlytics/android/CrashlyticsInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
      return result;
  }

  /**
   * The disabled path asks DexBridge for a placeholder String by type descriptor instead of
   * returning null; the enabled path returns getTypeInternal's null.
   */
  @Override
  public String getType(Uri uri) {
      Logger.d("Crashlytics|SafeDK: Execution> Lcom/crashlytics/android/CrashlyticsInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.crashlytics")) {
          return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.crashlytics",
              "Lcom/crashlytics/android/CrashlyticsInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
      String type = getTypeInternal(uri);
      instance.stopMeasure("Lcom/crashlytics/android/CrashlyticsInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
      return type;
  }

  /**
   * Mirrors getType: a DexBridge placeholder Uri when disabled, otherwise insertInternal's null.
   */
  @Override
  public Uri insert(Uri uri, ContentValues values) {
      Logger.d("Crashlytics|SafeDK: Execution> Lcom/crashlytics/android/CrashlyticsInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
      if (!DexBridge.isSDKEnabled("com.crashlytics")) {
          return (Uri) DexBridge.generateEmptyObject("Landroid/net/Uri;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.crashlytics",
              "Lcom/crashlytics/android/CrashlyticsInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
      Uri result = insertInternal(uri, values);
      instance.stopMeasure("Lcom/crashlytics/android/CrashlyticsInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
      return result;
  }

  /**
   * providerOnCreateBefore runs before the enablement check, so it sees every provider creation,
   * including when com.crashlytics is disabled and onCreate then returns false without attempting
   * initialization.
   */
  @Override
  public boolean onCreate() {
      Logger.d("Crashlytics|SafeDK: Execution> Lcom/crashlytics/android/CrashlyticsInitProvider;->onCreate()Z");
      DexBridge.providerOnCreateBefore(this);
      if (!DexBridge.isSDKEnabled("com.crashlytics")) {
          return false;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.crashlytics", "Lcom/crashlytics/android/CrashlyticsInitProvider;->onCreate()Z");
      boolean result = onCreateInternal();
      instance.stopMeasure("Lcom/crashlytics/android/CrashlyticsInitProvider;->onCreate()Z");
      return result;
  }

  /**
   * Same pattern as getType, with a placeholder Cursor when disabled; queryInternal ignores every
   * argument and returns null.
   */
  @Override
  public Cursor query(
      Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      Logger.d("Crashlytics|SafeDK: Execution> Lcom/crashlytics/android/CrashlyticsInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
      if (!DexBridge.isSDKEnabled("com.crashlytics")) {
          return (Cursor) DexBridge.generateEmptyObject("Landroid/database/Cursor;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.crashlytics",
              "Lcom/crashlytics/android/CrashlyticsInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
      Cursor cursor = queryInternal(uri, projection, selection, selectionArgs, sortOrder);
      instance.stopMeasure("Lcom/crashlytics/android/CrashlyticsInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
      return cursor;
  }

  /**
   * Both conditions must hold. For example, if isFirebaseCrashlyticsEnabled returns false,
   * including when the Fabric flag is off, the InitCondition is never consulted and the result is
   * false.
   */
  boolean canInitializeInternal(Context context, FirebaseInfo firebaseInfo, InitCondition initCondition) {
      return isFirebaseCrashlyticsEnabled(firebaseInfo, context) && initCondition.check(context);
  }

  /**
   * Reports zero affected rows without touching any storage.
   */
  public int deleteInternal(Uri uri, String selection, String[] selectionArgs) {
      return 0;
  }

  public String getTypeInternal(Uri uri) {
      return null;
  }

  public Uri insertInternal(Uri uri, ContentValues values) {
      return null;
  }

  /**
   * Fetches the provider Context, builds a fresh FirebaseInfo and DefaultInitCheck for the gate,
   * and starts Fabric only when canInitialize agrees.
   */
  public boolean onCreateInternal() {
      Context context = getContext();
      if (canInitialize(context, newFirebaseInfo(), new DefaultInitCheck())) {
          try {
              // An IllegalStateException thrown here, or by the success log after it, is caught
              // below; any other exception propagates out of onCreate.
              SpecialsBridge.fabricWith(context, new FabricSetup());
              loggerInfo(fabricGetLogger(), "CrashlyticsInitProvider", "CrashlyticsInitProvider initialization successful");
          } catch (IllegalStateException ex) {
              loggerInfo(fabricGetLogger(), "CrashlyticsInitProvider", "CrashlyticsInitProvider initialization unsuccessful");
              // The only false result: initialization was attempted and threw.
              return false;
          }
      }
      // True both after a successful start and when the gate declined, so skipping initialization
      // is not reported as a provider failure.
      return true;
  }

  /**
   * Backs query; every argument is ignored.
   */
  public Cursor queryInternal(
      Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      return null;
  }

  /**
   * Backs update; like deleteInternal it reports zero rows.
   */
  public int updateInternal(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
  }

  /**
   * The fallback when disabled is 0, the same value updateInternal returns, so callers get the
   * same result on both paths.
   */
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      Logger.d("Crashlytics|SafeDK: Execution> Lcom/crashlytics/android/CrashlyticsInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
      if (!DexBridge.isSDKEnabled("com.crashlytics")) {
          return 0;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.crashlytics",
              "Lcom/crashlytics/android/CrashlyticsInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
      int result = updateInternal(uri, values, selection, selectionArgs);
      instance.stopMeasure("Lcom/crashlytics/android/CrashlyticsInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
      return result;
  }
}
