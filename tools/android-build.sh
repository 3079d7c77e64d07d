#!/bin/sh
# Run by Maven in generate-sources, from the project root.
# 1. Puts the classes of every AAR that maven-dependency-plugin copied to target/aar/<scope> on the
#    class path: target/classes for main, target/test-classes for test.
# 2. Compiles src/main/res with the main AARs' resources into target/resources.ap_ (Debian's aapt)
#    and writes an R class for each library package; the app's own R.java is checked in.
set -e
framework=/usr/share/android-framework-res/framework-res.apk
res_args=""
packages=""
for scope in main test; do
  classes=target/classes
  [ "$scope" = test ] && classes=target/test-classes
  mkdir -p "$classes"
  for aar in target/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    # The test copy holds the main AARs too: their classes are on the class path already.
    if [ "$scope" = test ] && [ -f "target/aar/main/${aar##*/}" ]; then continue; fi
    dir=${aar%.aar}
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ "$scope" = main ]; then
      package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      packages="$packages${packages:+:}$package"
      if [ -d "$dir/res" ]; then
        # aapt v1 knows neither <id name="x"/> nor the API 31 attribute android:lStar.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
          -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
          -e 's/<attr name="android:lStar"\s*\/>/<attr format="float" name="android_lStar"\/>/g' {} +
        res_args="$res_args -S $dir/res"
      fi
    fi
  done
done
mkdir -p target/generated-sources/r
first=${packages%%:*}
rest=${packages#*:}
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res $res_args \
  -J target/generated-sources/r --custom-package "$first" --extra-packages "$rest" \
  -F target/resources.ap_
