#!/usr/bin/env bash
# Run by Maven (generate-sources) after it copied the AARs to target/aar: puts each AAR's classes on
# the class path, and links the app's and the AARs' resources with Debian's aapt into R classes and
# a resource APK that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
root=$(pwd); t=$root/target; x=$t/aar/x
rm -rf "$x"; mkdir -p "$x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res); pkgs=()
for aar in "$t"/aar/*/*.aar; do
  d=$x/$(basename "$aar" .aar); mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  if [[ $aar == */test/* ]]; then (cd "$t/test-classes" && jar xf "$d/classes.jar"); continue; fi
  (cd "$t/classes" && jar xf "$d/classes.jar")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf '%s\n' "android_merged_manifest=$root/src/main/AndroidManifest.xml" "android_resource_apk=$t/resources.ap_" \
  android_custom_package=com.rendaro.mangocash > "$t/test-classes/com/android/tools/test_config.properties"
