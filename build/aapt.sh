#!/usr/bin/env bash
# Unpack AARs, put their classes into the class output dirs, and run aapt (v1) over the app's and the
# AARs' resources to produce target/aapt/resources.ap_ (for Robolectric) and R.java sources.
# usage: build/aapt.sh <target-dir> <framework-res.apk> <android-all.jar>
set -euo pipefail
T=$1; FW=$2; ANDROID_ALL=$3
APP_RES=src/main/res; APP_ASSETS=src/main/assets; MANIFEST=src/main/AndroidManifest.xml
OUT=$T/aapt
rm -rf "$OUT"; mkdir -p "$OUT/r" "$T/classes" "$T/test-classes"

# framework supplement: attrs newer than the API 29 framework-res.apk (e.g. android:lStar), with their
# public ids from android-all's android.R$attr, packaged as an extra "android" package (aapt -x).
SUP=$T/fw-supplement
if [ ! -f "$SUP/fw-supplement.apk" ]; then
  rm -rf "$SUP"; mkdir -p "$SUP/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$SUP/AndroidManifest.xml"
  aapt dump resources "$FW" 2>/dev/null | grep -E 'spec resource 0x[0-9a-f]{8} .*flags=0x4' | grep -oE '0x[0-9a-f]{8}' > "$SUP/known-ids.txt"
  for t in attr color dimen string style id integer bool drawable; do
    echo "== $t"; javap -constants -cp "$ANDROID_ALL" "android.R\$$t"
  done | perl -e '
    my %known; open K, "<", $ARGV[0]; while (<K>) { chomp; $known{hex $_} = 1 } close K;
    my %def = (attr => sub { "<attr name=\"$_[0]\"/>" }, color => sub { "<color name=\"$_[0]\">#00000000</color>" },
      dimen => sub { "<dimen name=\"$_[0]\">0dp</dimen>" }, string => sub { "<string name=\"$_[0]\"></string>" },
      style => sub { "<style name=\"$_[0]\" parent=\"\"/>" }, id => sub { "<item type=\"id\" name=\"$_[0]\"/>" },
      integer => sub { "<integer name=\"$_[0]\">0</integer>" }, bool => sub { "<bool name=\"$_[0]\">false</bool>" },
      drawable => sub { "<drawable name=\"$_[0]\">#00000000</drawable>" });
    open A, ">", $ARGV[1]; open P, ">", $ARGV[2]; print A "<resources>\n"; print P "<resources>\n";
    my $t; my $n = 0;
    while (<STDIN>) {
      if (/^== (\w+)/) { $t = $1; next }
      next unless /static final int (\w+) = (\d+);/; my ($name, $id) = ($1, $2);
      next if $known{$id} || $name =~ /^__removed/;
      my $rn = $name; $rn =~ s/_/./g if $t eq "style";
      print A "  ", $def{$t}->($rn), "\n"; printf P "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $t, $rn, $id; $n++;
    }
    print A "</resources>\n"; print P "</resources>\n"; print STDERR "fw-supplement: $n framework resources newer than $ARGV[3]\n";
  ' "$SUP/known-ids.txt" "$SUP/res/values/defs.xml" "$SUP/res/values/public.xml" "$(basename "$FW")"
  aapt package -f -x -M "$SUP/AndroidManifest.xml" -S "$SUP/res" -F "$SUP/fw-supplement.apk"
fi

S=(); LIBR=()
for scope in main test; do
  [ -d "$T/aar-files/$scope" ] || continue
  dest_classes=$T/classes; [ $scope = test ] && dest_classes=$T/test-classes
  for aar in "$T"/aar-files/$scope/*.aar; do
    name=$(basename "$aar" .aar); d=$T/aar/$scope/$name
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      [ -d "$d/res" ] && perl build/fix-res.pl "$d/res"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        # exit 1 = warning (e.g. an empty classes.jar), 11 = the -x pattern matched nothing
        [ -f "$j" ] && { unzip -qq -o "$j" -d "$dest_classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || case $? in 1|11) ;; *) exit 1;; esac; }
      done
    fi
    [ -d "$d/res" ] && S+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      LIBR+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)=$d/R.txt")
    fi
  done
done
# minimal "manifest merge": <activity> entries of test-scope AARs (e.g. ui-test-manifest's
# androidx.activity.ComponentActivity, needed by createComposeRule) go into the manifest given to
# aapt and Robolectric. Main AARs' providers/meta-data (androidx.startup etc.) are NOT merged.
perl -e '
  local $/; open my $f, "<", shift @ARGV or die; my $app = <$f>; my $extra = "";
  for my $m (@ARGV) { open my $g, "<", $m or next; my $s = <$g>; $s =~ s/<!--.*?-->//gs;
    while ($s =~ m{(<activity\b[^>]*/>|<activity\b[^>]*[^/]>.*?</activity>)}gs) { $extra .= "    $1\n"; } }
  $app =~ s{</application>}{$extra  </application>} or die "no </application> in app manifest\n";
  print $app;' "$MANIFEST" "$T"/aar/test/*/AndroidManifest.xml > "$OUT/AndroidManifest.xml"
MANIFEST=$OUT/AndroidManifest.xml

ASSETS=(); [ -d "$APP_ASSETS" ] && ASSETS=(-A "$APP_ASSETS")
# stubs/res: the raw JS of the web side's stand-ins (stubs/README in README.md)
STUB_RES=(); [ -d stubs/res ] && STUB_RES=(-S stubs/res)
# -S order = priority (leftmost wins); --auto-add-overlay lets later dirs add new resources;
# com.norbenix.mirror (the older mirror viewer, ViewerActivity) reads the same resources as its own R
aapt package -f -m --auto-add-overlay --extra-packages com.norbenix.mirror \
  -M "$MANIFEST" -I "$FW" -I "$SUP/fw-supplement.apk" -S "$APP_RES" "${STUB_RES[@]}" "${S[@]}" "${ASSETS[@]}" \
  -J "$OUT/r" -F "$OUT/resources.ap_" --output-text-symbols "$OUT" 2>&1 | grep -v -e '^ResourceType W' -e 'warning: Package not found for resource #0101' || true
[ -f "$OUT/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
perl build/gen-r.pl "$OUT/R.txt" "$OUT/r" "${LIBR[@]}"
