// Stand-in for the Flutter embedding's PlatformViewRegistry (io.flutter, not served by the registry):
// the host engine keeps the factories by view type.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** False when a factory is already registered for {@code viewTypeId}. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
