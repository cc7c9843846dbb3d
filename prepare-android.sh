#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the androidx AARs copied to $1/aar, puts their classes on the
# class path ($1/classes, test-only ones in $1/test-classes), and runs Debian's aapt once over the app's
# res and every AAR's res to make R.java ($1/generated-sources/r) and the resource apk with the assets ($1/resources.ap_).
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")" && pwd)
rm -rf "$out/aar/unpacked"; mkdir -p "$out/aar/unpacked" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res_args=(); packages=()
for aar in "$out"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$out/aar/main/$name.aar" ]; then dest="$out/classes"; else dest="$out/test-classes"; fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
  if [ "$dest" = "$out/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not take the <id name="x"/> shorthand.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$extra" -F "$out/resources.ap_"
