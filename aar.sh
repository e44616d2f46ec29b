#!/bin/sh
# $1: ':'-separated AAR files (from dependency:build-classpath). Unpacks their classes
# into target/classes and compiles app + library resources with aapt.
set -e
mkdir -p target/aar target/r target/classes/com/android/tools
S= P= i=0
for aar in $(echo "$1" | tr : ' '); do
  d=target/aar/$((i += 1))
  unzip -qo "$aar" -d $d
  unzip -qo $d/classes.jar -d target/classes
  if [ -n "$(ls $d/res 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J target/r -F target/resources.ap_
echo android_resource_apk=target/resources.ap_ > target/classes/com/android/tools/test_config.properties
