#!/bin/sh
# Unpacks the copied AARs (classes into target/classes) and makes R and target/app.ap_ with aapt.
set -e
cd target
rm -rf aar-x gen
mkdir -p gen classes
RES=""
PKGS=""
for a in aar/*.aar; do
    d=aar-x/$(basename "$a" .aar)
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
    if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
        RES="$RES -S $d/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages "${PKGS#:}" -F app.ap_
