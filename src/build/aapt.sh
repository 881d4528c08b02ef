#!/bin/bash
# Run by exec-maven-plugin in generate-sources, in the project's base directory, after
# maven-dependency-plugin copied every AAR: main ones to target/aar, test-only ones to target/aar-test.
#  1. Each AAR is unzipped beside itself and its classes.jar into target/classes (test AARs:
#     target/test-classes): that puts AAR classes on the compile and test class path.
#  2. aapt compiles src/main/res plus every AAR's res (leftmost -S wins: app first) into
#     target/resources.ap_ (the apk Robolectric loads) and writes R.java for the app and for the
#     R package of every AAR into target/generated-sources/r.
set -euo pipefail
command -v aapt >/dev/null || { echo "aapt missing: apt-get update && apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r

res=(); pkgs=()
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  case $aar in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $out; fi
  [ $out = $T/classes ] || continue
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J $T/generated-sources/r -F $T/resources.ap_
