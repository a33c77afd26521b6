#!/usr/bin/env bash
# Run by the pom before compiling: puts the classes of every AAR dependency on the class path,
# and lets aapt write R for the app and for each library with resources, and the resource
# package (.ap_) that Robolectric loads.
# Arguments: <target dir> <R source dir> <app package> <framework-res.apk>
set -e
T=$1 R=$2 PKG=$3 FRAMEWORK=$4
rm -rf "$T/aar" "$R"; mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$R"
pk='' res=''
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res="$res -S $d/res"
    pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
# AndroidX, which utilcode uses: its classes alone (its resources would clash with the support
# library's), kept apart for the tests' run time only (the Kotlin compiler, seeing AndroidX
# fragments, would make the app's fragment synthetics for those instead)
rm -rf "$T/androidx-classes"; mkdir -p "$T/androidx-classes"
for a in "$T"/aars-classes/*.aar; do
  if [ -f "$a" ]; then
    d="$T/aar/classes-$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/androidx-classes" -x 'META-INF/*'; fi
  fi
done
# AARs that only the tests use (androidx.test's monitor, brought by Robolectric)
for a in "$T"/test-aars/*.aar; do
  if [ ! -f "$T/aars/$(basename "$a")" ]; then
    d="$T/aar/test-$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'; fi
  fi
done
if [ -n "$(find stubs/res -name '*.xml' 2>/dev/null)" ]; then res="-S stubs/res $res"; fi
# R packages of the stand-ins in stubs/java (stubs/res-packages.txt, one a line, # for comments)
if [ -f stubs/res-packages.txt ]; then
  for p in $(grep -v '^#' stubs/res-packages.txt); do pk="$pk:$p"; done
fi
assets=''; if [ -d src/main/assets ]; then assets='-A src/main/assets'; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I "$FRAMEWORK" -J "$R" -F "$T/resources.ap_" --extra-packages "${pk#:}"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/resources.ap_\nandroid_custom_package=%s\n' \
  "$T" "$PKG" > "$T/test-classes/com/android/tools/test_config.properties"
