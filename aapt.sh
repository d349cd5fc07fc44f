#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support library's AARs that Maven copied
# into $1, puts their classes into target/classes, and has Debian's aapt make R (the app's and each
# library's) and target/resources.ap_, which Robolectric reads. The test AARs in $1/test only give
# their classes, to target/test-classes.
set -euo pipefail
cd "$(dirname "$0")"
aars=$1
out=target/generated-sources/r
rm -rf "$aars/x" "$out"
mkdir -p "$aars/x" "$out" target/classes target/test-classes
for aar in "$aars"/test/*.aar; do
    unzip -q -o -d "$aars/x" "$aar" classes.jar
    unzip -q -o "$aars/x/classes.jar" -d target/test-classes
done
res=() packages=()
for aar in "$aars"/*.aar; do
    dir=$aars/x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$out" \
    -F target/resources.ap_ --extra-packages "$extra"
