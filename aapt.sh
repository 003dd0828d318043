#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies left in target/aars, puts their classes on the class
# paths, makes R with aapt from src/main/res and their resources, and tells Robolectric where the
# compiled resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar"
res=() packages=()
for scope_dir in "$T"/aars/*; do
  scope=$(basename "$scope_dir")
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  mkdir -p "$dest"
  for aar in "$scope_dir"/*.aar; do
    d="$T/aar/$scope/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
    if [ "$scope" != test ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
config="$T/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calnenix.live
PROPS
