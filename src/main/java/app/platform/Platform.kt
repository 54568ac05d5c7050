/*
 * Maps each client platform to its lowercase string token.
 */
package app.platform

enum class Platform(val value: String) {
    ANDROID("android"),
    IOS("ios"),
    JS("js"),
    UNREAL("unreal"),
    UNITY("unity"),
    REACT_NATIVE("react-native"),
    FLUTTER("flutter")
}
