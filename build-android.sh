#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources) from ${basedir}.
# target/aars.txt (compile AARs) and target/test-aars.txt (all AARs) are written by dependency:build-classpath.
#  1. unzips each AAR into target/aar/<n>-<file>/
#  2. unpacks its classes.jar (+ libs/*.jar) into target/classes (compile AARs) or target/test-classes (test-only AARs)
#  3. runs aapt over src/main/res + every compile AAR's res/ -> R.java for the app package and for
#     every library package, plus target/resources.ap_ for Robolectric
set -eu
T=target
n=0 res="" pkgs=""
for a in $(tr ':' ' ' < $T/test-aars.txt); do
  n=$((n + 1))
  d="$T/aar/$n-$(basename "$a" .aar)"
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  case ":$(cat $T/aars.txt):" in
    *":$a:"*) out=$T/classes
      if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res="$res -S $d/res"; fi
      if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
      fi ;;
    *) out=$T/test-classes ;;
  esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
done
mkdir -p "$T/generated-sources/r"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  -S src/main/res $res --extra-packages "${pkgs#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
