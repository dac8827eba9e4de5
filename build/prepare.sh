#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, copies the sources named in build/sources.list into
# target/build-src, and runs aapt to make R and the resource APK that Robolectric reads.
set -e
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for a in $T/aar/*.aar; do d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d; done
for d in $T/aar/*/; do
  if [ -f $d/classes.jar ]; then (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*'); fi
done
# AARs that only the tests use (androidx.test monitor, which Robolectric loads)
for a in $T/aar-test/*.aar; do [ -f "$a" ] && (cd $T/test-classes && unzip -qo "../../$a" classes.jar && unzip -qo classes.jar -x 'META-INF/*' && rm classes.jar); done
# the first commit's files that are in the build: one path (file or folder) under src/main/java a line
rm -rf $T/build-src; mkdir -p $T/build-src
grep -vE '^\s*(#|$)' build/sources.list | while read -r p; do
  (cd src/main/java && cp -r --parents "$p" ../../../$T/build-src/)
done
S=''; P='com.galvovex.zhangshanglhMultipay:com.nornezo.nxgd:com.nornezo.player:com.belratix.newssdk'
for d in $T/aar/*/; do
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
A=''; [ -d src/main/assets ] && A='-A src/main/assets'
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages $P -I "$FRAMEWORK" $A -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
{ echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/$T/resources.ap_"
  echo "android_custom_package=com.galvovex.zhangshanglh"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"; true
} > $T/test-classes/com/android/tools/test_config.properties
