#!/bin/bash
# Builds R.java for the app and for every AAR with resources, and the resource package that
# Robolectric loads (target/resources.ap_), with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=app/target; L=android-libs/target/aar
mkdir -p $T/generated-sources/r
args=(); pk=()
for d in $L/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  args+=(-S "$d/res")
  pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "com.taltelin.design:${pk[*]}")" -F $T/resources.ap_
