#!/usr/bin/env bash
# Android glue for a plain Maven build, run by exec-maven-plugin in generate-sources:
#  1. lays src/main/java, less the files named in src/build/left-out.txt, into target/compile-src;
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes go into
#     target/classes (main) or target/test-classes (test), their res/ are rewritten for Debian's aapt (v1);
#  3. runs aapt over src/main/res and the libraries' res: app R.java, small R classes for library packages,
#     and target/app-res.apk, the binary resources Robolectric loads;
#  4. writes com/android/tools/test_config.properties for Robolectric.
# Usage: android-prepare.sh <basedir> <target> <app package> <framework-res.apk>
set -euo pipefail
BASE=$1 TARGET=$2 PKG=$3 FWRES=$4
PKGDIR=${PKG//.//}
# Framework attrs newer than the API 29 framework-res.apk: name:id:format (ids of SDK 35)
FW_EXTRA="lStar:0x01010647:float"

# 1. sources
rm -rf "$TARGET/compile-src"
mkdir -p "$TARGET/compile-src"
cp -r "$BASE/src/main/java/." "$TARGET/compile-src/"
{ grep -v -e '^#' -e '^[[:space:]]*$' "$BASE/src/build/left-out.txt" || true; } | while read -r f; do
  rm -f "$TARGET/compile-src/$f"
done

# 2. AARs
X=$TARGET/aar-x
mkdir -p "$X" "$TARGET/classes" "$TARGET/test-classes"
RES_DIRS=()
LIB_PKGS=()
for scope in main test; do
  dest=$TARGET/classes; [ $scope = test ] && dest=$TARGET/test-classes
  for aar in "$TARGET/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$X/$scope/$name
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
      done
      if [ -d "$d/res" ]; then
        find "$d/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
        perl "$BASE/src/build/fix-res.pl" "$d/res"
      fi
    fi
    [ $scope = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_DIRS+=(-S "$d/res")
    if [ $scope = main ] && [ -f "$d/AndroidManifest.xml" ]; then
      p=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
      [ -n "$p" ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; } && LIB_PKGS+=("$p")
    fi
  done
done

# 3. aapt
FW=$TARGET/aapt-fw-extra
mkdir -p "$FW/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FW/AndroidManifest.xml"
{
  echo '<resources>'
  for e in $FW_EXTRA; do
    IFS=: read -r n id fmt <<< "$e"
    echo "  <attr name=\"$n\" format=\"$fmt\"/><public type=\"attr\" name=\"$n\" id=\"$id\"/>"
  done
  echo '</resources>'
} > "$FW/res/values/attrs.xml"
aapt package -f -x -M "$FW/AndroidManifest.xml" -S "$FW/res" -F "$FW/fw-extra.apk" 2>&1 | grep -v 'beyond type entryCount' || true

# The manifest aapt sees: the app's, plus the plain <activity> entries of test-only AARs that name no library
# resource (ui-test-manifest's ComponentActivity)
MAN=$TARGET/aapt-manifest
mkdir -p "$MAN"
extra=""
for m in "$X"/test/*/AndroidManifest.xml; do
  [ -e "$m" ] || continue
  extra+=$(perl -0ne 'while (/(<activity\b[^>]*\/>)/sg) { my $a = $1; print "$a\n" unless $a =~ /"\@(?!android:)/ }' "$m")
done
perl -0pe 'BEGIN { $e = shift } s{</application>}{$e\n    </application>}' "$extra" "$BASE/src/main/AndroidManifest.xml" > "$MAN/AndroidManifest.xml"

GEN=$TARGET/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MAN/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_DIRS[@]}" \
  -I "$FWRES" -I "$FW/fw-extra.apk" -J "$GEN" -F "$TARGET/app-res.apk" 2>&1 \
  | grep -v -e 'beyond type entryCount' -e 'entry count inconsistent' -e '^warning' -e 'Warning: ' || true
[ -f "$GEN/$PKGDIR/R.java" ] || { echo "aapt did not write R.java" >&2; exit 1; }
perl -pi -e 's/public static final class/public static class/' "$GEN/$PKGDIR/R.java"

# Library packages get an R whose nested classes extend the app's (field lookup walks superclasses)
for p in $(printf '%s\n' "${LIB_PKGS[@]}" | sort -u); do
  [ "$p" = "$PKG" ] && continue
  f=$GEN/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "public final class R {"
    for k in anim animator array attr bool color dimen drawable font fraction id integer interpolator layout menu mipmap plurals raw string style styleable transition xml; do
      grep -q "public static class $k " "$GEN/$PKGDIR/R.java" && echo "  public static class $k extends $PKG.R.$k {}"
    done
    echo "}"
  } > "$f"
done

# 4. Robolectric
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MAN/AndroidManifest.xml
android_resource_apk=$TARGET/app-res.apk
android_custom_package=$PKG
EOF
