#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied to target/aars (their
# classes go to target/classes), then Debian's aapt makes R for the app and for each library
# package, and target/resources.ap_ (with src/main/assets) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
# The Kotlin compiler reads a compiled BaseApp by its kotlin.Metadata and then misses its
# Companion field: the app's own classes are always compiled afresh.
rm -rf "$t/aar-x" "$t/classes/com/dalvarix" "$t/classes/unnamed" && mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r"
packages=() && res=()
for aar in "$t"/aars/*.aar; do
  d="$t/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 10 only takes ids in values files written as <item type="id" .../>
    find "$d/res" -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
