#!/bin/bash
# Android resources for a Maven + Robolectric build without the Android SDK; run by Maven
# (generate-sources) after maven-dependency-plugin has copied every AAR to target/aar:
#  1. unpacks each AAR and puts its classes.jar (and libs/*.jar) into target/classes
#  2. packages src/main/res + the res of every AAR with Debian's aapt (v1) into target/resources.ap_,
#     the app's resources pinned to the ids of the hand-written R.java files (tools/ResIds.java)
#  3. compiles an R class for each AAR package (never the app's own R: that one is hand-written)
#  4. writes com/android/tools/test_config.properties, which tells Robolectric about the apk
# usage: android-res.sh PROJECT_DIR [R.java...]   (default: every R.java under src/main/java)
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
cd "$1"; shift
Rj=("$@"); [ $# -gt 0 ] || mapfile -t Rj < <(find src/main/java -name R.java)
T=$(realpath -m "${ANDROID_RES_OUT:-target}")   # the build directory
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ]; then
  echo "ERROR: missing aapt or $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
J=${JAVA_HOME:+$JAVA_HOME/bin/}
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && ${J}jar xf "$(realpath "$1")"); fi; }
APP_PKG=$(pkg src/main/AndroidManifest.xml)
mkdir -p $T/classes
res=(); pkgs=()
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unz "$f" "$d"
  mkdir "$d/cls"; unz "$d/classes.jar" "$d/cls"
  if [ -n "${JETIFIER_CP:-}" ] && grep -rlq 'android/support/' "$d/cls"; then   # built on the support library
    ${J}java -cp "$JETIFIER_CP" "$HERE/Jetify.java" "$f" "$f.jet" && mv "$f.jet" "$f"
    rm -rf "$d"; mkdir -p "$d"; unz "$f" "$d"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" $T/classes; done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(pkg "$d/AndroidManifest.xml")")
done
# what aapt v1 with the API 29 framework-res cannot read in AAR values: <id name=x/>,
# format= on android: attrs, android:lStar (API 31)
sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
       -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
       -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
       -e '/<attr name="android:lStar"\s*\/>/d' $T/aar/*/res/values*/*.xml
# code reads butterknife.R.id.text and com.bumptech.glide.R.id.end: full R classes for those packages too
pkgs+=(butterknife com.bumptech.glide)
pkgs=($(printf '%s\n' "${pkgs[@]}" | sort -u))
rm -rf $T/app-res $T/aapt-r; mkdir -p $T/aapt-r; cp -r src/main/res $T/app-res
A=$(${J}java "$HERE/ResIds.java" pin src/main/res $T/app-res/values "${Rj[@]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/app-res "${res[@]}" \
  -I $FRAMEWORK -F $T/resources.ap_ -J $T/aapt-r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -f "$T/aapt-r/${APP_PKG//.//}/R.java"
Rs=$(find $T/aapt-r -name R.java)
if [ "$A" != 01 ]; then   # aapt v1 wants attr as type 0x01: it was built with attr and 0x01 exchanged
  ${J}java "$HERE/ResIds.java" swap $T/resources.ap_ 0x01 0x$A
  sed -i -e "s/0x7f01\([0-9a-f]\{4\}\)/0x7fXX\1/g" -e "s/0x7f$A\([0-9a-f]\{4\}\)/0x7f01\1/g" -e "s/0x7fXX/0x7f$A/g" $Rs
fi
# androidx.core reads R.styleable.ColorStateListItem_android_lStar: alias it to the compat attr lStar
sed -i 's/^\(\s*public static final int ColorStateListItem\)_lStar\s*=\s*\([0-9]*\);/&\1_android_lStar=\2;/' $Rs
${J}javac -nowarn -encoding UTF-8 -d $T/classes $Rs
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$APP_PKG" > $T/test-classes/com/android/tools/test_config.properties
