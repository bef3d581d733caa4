#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aar/files,
# puts their classes on the class path (target/classes), and runs aapt over src/main/res and the AARs' res
# to make R (tv.chitram.mobile and each library package) and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar/x $T/classes $T/generated-sources/r $T/generated-test-resources/com/android/tools
res_args=() pkgs=()
# copies named without their group id (an earlier layout of this build) are left out
for f in $T/aar/files/*.aar; do b=$(basename "$f"); case "${b%%-*}" in *.*) ;; *) rm -f "$f" ;; esac; done
for aar in $T/aar/files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
    done
    touch "$dir/.done"
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  # androidx AARs (leanback aside) twin support-library ones brought here too (androidx.core = support-compat,
  # recyclerview = recyclerview-v7 ...): same res in other formats. Their R comes from the twins' res.
  case "$name" in androidx.leanback.*|androidx.media.*) ;; androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FW" -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(readlink -f $T/resources.ap_)
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=tv.chitram.mobile
PROPS
