#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aar, puts their classes in TARGET/classes, links the app's and
# the libraries' resources with Debian's aapt 1 (R for every package, and TARGET/resources.ap_), and writes
# the config through which Robolectric finds them.   Usage: link-resources.sh TARGET
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

if [ ! -e "$target/aar/.unpacked" ]; then
  for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x "META-INF/*" >/dev/null
    done
    # aapt 1 reads neither <id name=.../> nor a format on an android: attr inside a declare-styleable
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
         s/<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*\/>/<attr name="$1"\/>/g' {} +
    fi
  done
  touch "$target/aar/.unpacked"
fi

ap=$target/resources.ap_
if [ ! -e "$ap" ] || [ -n "$(find "$root/src/main/res" "$root/src/main/assets" "$root/src/main/AndroidManifest.xml" -newer "$ap" -print -quit)" ]; then
  args=(); pkgs=()
  for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
  rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
  aapt package -f -m -J "$target/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
    -A "$root/src/main/assets" -S "$root/src/main/res" "${args[@]}" -I "$framework" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$ap"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$ap
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.galvario.alphabats
PROPS
