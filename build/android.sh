#!/usr/bin/env bash
# Android build steps Maven can't do: puts each AAR's classes on the class path, links the resources
# with Debian's aapt (R for the app and its libraries, target/app.ap_ for Robolectric) and builds the
# JNI stand-in of the native library into target/native.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar $T/generated-sources/r $T/native
AARS=$(tr ':' '\n' < $T/aars.txt | grep '\.aar$' || true)

# 1. classes.jar and libs/*.jar of every AAR go into target/classes.
for aar in $AARS; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $T/classes
    done
    # aapt1 syntax: <id name="x"/> and format= on android: attrs in styleables.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    fi
    touch "$d/.done"
  fi
done

# 2. Resources: the app's res first, then each library's, in class-path order.
stamp=$T/res.stamp
inputs=$( (echo "$AARS"; find src/main/res src/main/assets src/main/AndroidManifest.xml build -type f -printf '%p %T@\n' 2>/dev/null || true) | md5sum)
if [ ! -f $T/app.ap_ ] || [ "$(cat $stamp 2>/dev/null)" != "$inputs" ]; then
  rm -rf $T/res-app $T/res-ids $T/r-raw; mkdir -p $T/res-ids/values $T/r-raw
  cp -r src/main/res $T/res-app
  # Link with attr and anim exchanged (aapt1 wants attr first); ResTypeSwap swaps them back.
  if [ -f $T/res-app/values/public.xml ]; then
    sed -i -E -e '/type="anim"/s/id="0x7f01/id="0x7fAA/' -e '/type="attr"/s/id="0x7f04/id="0x7f01/' \
      -e 's/id="0x7fAA/id="0x7f04/' $T/res-app/values/public.xml
  fi
  S=(-S $T/res-app); RES=(src/main/res); PKGS=()
  for aar in $AARS; do
    d=$T/aar/$(basename "$aar" .aar)
    if [ -d "$d/res" ]; then S+=(-S "$d/res"); RES+=("$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
    fi
  done
  { echo '<resources>'
    { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${RES[@]}" || true; } | sed 's#@+id/##' | sort -u \
      | sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'; } > $T/res-ids/values/ids.xml
  ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
  EXTRA=$(IFS=:; echo "${PKGS[*]}")
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -S $T/res-ids \
    "${ASSETS[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
    -J $T/r-raw -F $T/app-raw.ap_
  java build/ResTypeSwap.java $T/app-raw.ap_ $T/app.ap_ $T/r-raw
  rm -rf $T/generated-sources/r; mv $T/r-raw $T/generated-sources/r
  echo "$inputs" > $stamp
fi

# 3. The JNI stand-in of libvideoproduction.
if [ stubs/native/videoproduction.c -nt $T/native/libvideoproduction.so ]; then
  JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o $T/native/libvideoproduction.so stubs/native/videoproduction.c
fi
