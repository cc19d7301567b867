#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes,
# and makes R (and target/resources.ap_) from the app's res and the AARs' res with aapt.
set -euo pipefail
gen="$1"
cd "$(dirname "$0")/.."
mkdir -p target/classes "$gen"
res=(-S src/main/res)
for aar in target/aar/*.aar; do
	dir="target/aar/$(basename "$aar" .aar)"
	rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then unzip -qq -o "$dir/classes.jar" -d target/classes; fi
	if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
	--extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:com.rey.material \
	-F target/resources.ap_
