#!/usr/bin/env bash
# Unpacks the AARs onto the class path, links the resources with Debian's aapt2 and writes R
# and Robolectric's test_config.properties (see ../shared/android-build.md).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/res $T/generated-sources/r $T/test-classes/com/android/tools

unpack() { # dir-of-aars classes-dir
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        d="${aar%.aar}"
        if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
            rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
        fi
        if [ "$1" = "$T/aar-test" ] && [ -e "$T/aar/$(basename "$aar")" ]; then continue; fi
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
        for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2"; done
    done
    return 0
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes
rm -rf $T/classes/META-INF $T/test-classes/META-INF

packages=()
links=()
for d in $T/aar/*/; do
    d="${d%/}"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        z=$T/res/$(basename "$d").zip
        [ -f "$z" ] && [ "$z" -nt "$d" ] || aapt2 compile --dir "$d/res" -o "$z"
        links+=(-R "$z")
    fi
done
for r in stubs/res src/main/res; do
    if [ -d "$r" ]; then
        z=$T/res/$(echo "$r" | tr / _).zip
        rm -f "$z"
        aapt2 compile --dir "$r" -o "$z"
        links+=(-R "$z")
    fi
done
stable=()
[ -f src/main/stable-ids.txt ] && stable=(--stable-ids src/main/stable-ids.txt)
rm -rf $T/generated-sources/r/*
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
    --java $T/generated-sources/r --auto-add-overlay "${stable[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" "${links[@]}"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.alririx.shangfayun
PROPS
