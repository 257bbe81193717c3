#!/usr/bin/env bash
# Prepares what Gradle's Android plugin would: installs Debian's aapt and framework-res, unpacks the
# AAR dependencies (their classes into one jar, their res into the aapt run), compiles the app's
# resources with aapt into R classes and a resource apk, and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
out=target/android
rm -rf "$out/classes" "$out/gen" && mkdir -p "$out/aar" "$out/classes" "$out/gen" "$out/config/com/android/tools"
mvn -q -B dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$out/aar"
res_args=() packages=()
for aar in "$out"/aar/*.aar; do
  dir="${aar%.aar}"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
(cd "$out/classes" && rm -rf META-INF && jar cf ../aar-classes.jar .)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$out/gen" -F "$out/resources.ap_"
cat > "$out/config/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.briridex.izlesene
CONF
