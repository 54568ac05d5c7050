#!/usr/bin/env bash
# Unpacks the AARs (classes.jar and libs/ into the class path) and makes the R classes and the resource
# package with Debian's aapt (called by the pom in generate-sources).
#   $1 the build directory (target), $2 the framework resources (framework-res.apk, API 29)
# The AARs' res/ is copied with a small patch so that this aapt links it (API 31+ attributes, such as
# the v31 splash-screen window items, and aapt2-only forms); the R packages are the libraries' and each package whose R the
# sources use.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
src=$target/src; out=$target/generated-sources/r; res=$target/aar-res; pkg=$target/robolectric
rm -rf "$out" "$res"; mkdir -p "$out" "$res" "$pkg"

# The AARs' classes go where both compilers and the tests find them (target/aars holds this build's
# AARs only: the pom empties it first).
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$target/aar/$name; stamp=$(cksum < "$aar")
  if [ "$(cat "$dir/.stamp" 2>/dev/null)" != "$stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    echo "$stamp" > "$dir/.stamp"
  fi
  mkdir -p "$target/classes/.aars"
  if [ "$(cat "$target/classes/.aars/$name" 2>/dev/null)" != "$stamp" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || true
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    done
    echo "$stamp" > "$target/classes/.aars/$name"
  fi
done

# Resource sets of the libraries, patched; res that this aapt can't read at all is listed here.
unreadable="com.braze.android-sdk-ui"
libs=(); packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$target/aar/$name
  manifest_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -1 || true)
  [ -d "$dir/res" ] || continue
  case " $unreadable " in *" $name "*) continue;; esac
  cp -r "$dir/res" "$res/$name"
  find "$res/$name" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g; s{\s+android:lStar="[^"]*"}{}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{\s*<item name="android:windowSplashScreen\w*"[^>]*>[^<]*</item>}{}g;'
  find "$res/$name" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
  libs+=(-S "$res/$name")
  [ -n "$manifest_package" ] && packages+=("$manifest_package")
done

# The app's R packages: those the sources import, those of files that use R unimported, and those named in full.
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
own_r=$(find "$src/" -name R.java -exec sed -n 's/^package \([a-zA-Z0-9_.]*\);*/\1/p' {} \; | sort -u)
used=$( (grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' "$src" | sed -E 's/^import (.*)\.R;?$/\1/'
         grep -rLE '^import [a-zA-Z0-9_.]+\.R;?$' "$src" --include='*.java' --include='*.kt' \
           | xargs -r grep -lE '(^|[^.a-zA-Z0-9_])R\.(id|layout|string|drawable|color|dimen|style|styleable|raw|anim|array|integer|bool|font|xml|plurals|attr|animator|menu|mipmap|navigation)\.' \
           | xargs -r sed -n 's/^package \([a-zA-Z0-9_.]*\);*/\1/p'
         grep -rhoE '[a-z][a-z0-9_]*(\.[a-z][a-zA-Z0-9_]*)+\.R\.[a-z]+\.' "$src" | sed -E 's/\.R\.[a-z]+\.$//') 2>/dev/null | sort -u || true)
# (a package of one short segment, or of short segments only, is a renamed name, not an R package)
extra=$(printf '%s\n' "${packages[@]}" $used | grep -E '^[a-z0-9_]+(\.[a-zA-Z0-9_]+)+$' | grep -E '[a-zA-Z0-9_]{3,}' | sort -u | grep -vxF -e "$app_package" $(printf -- '-e %s ' $own_r) | paste -sd: - || true)

package() {
  aapt package -f -m --auto-add-overlay -J "$out" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "$@" "${libs[@]}" $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -I "$framework" \
    --extra-packages "$extra" -F "$pkg/resources.ap_"
}
package

# The module R.java files of the tree keep their numeric ids: each of their entries whose resource exists (and
# each id) is declared public with its value, and the resources are packaged again.
pub=$target/public-res; rm -rf "$pub"; mkdir -p "$pub/values"
find "$src/" -name R.java | xargs grep -l 'public static int' | xargs perl -e '
  my %have; my $t; open(my $g, "<", shift) or die;
  while (<$g>) { $t = $1 if /public static final class (\w+)/; $have{"$t/$1"} = 1 if /public static final int (\w+)=/; }
  my (%seen, %used); print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n";
  for my $f (@ARGV) { open(my $r, "<", $f) or die; while (<$r>) {
    $t = $1 if /public static final class (\w+)/;
    next unless /public static int (\w+)\s*=\s*(\d+);/ and $t ne "styleable";
    my ($n, $id) = ($1, sprintf("0x%08x", $2));
    next if $seen{"$t/$n"}++ or $used{$id}++ or ($t ne "id" and !$have{"$t/$n"});
    print "    <item type=\"id\" name=\"$n\"/>\n" if $t eq "id";
    print "    <public type=\"$t\" name=\"$n\" id=\"$id\"/>\n"; } }
  print "</resources>\n";' "$out/$(echo "$app_package" | tr . /)/R.java" > "$pub/values/public.xml"
package -S "$pub"

mkdir -p "$pkg/com/android/tools"
cat > "$pkg/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$pkg/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$app_package
PROPS
