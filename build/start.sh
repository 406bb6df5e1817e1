#!/usr/bin/env bash
# The start: builds the app, then runs it under Robolectric (its Android host here) against the
# stand-in server from stubs/, prints the texts the screen shows and saves a PNG screenshot.
# usage: bash build/start.sh [screenshot.png]
set -euo pipefail
cd "$(dirname "$0")/.."
shot=$(realpath -m "${1:-target/screenshot.png}")
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dscreenshot="$shot" -Dtexts=target/screen-texts.txt -Dstub.log=target/stub-server.log
echo "== stand-in server log"; cat target/stub-server.log
echo "== texts on screen"; cat target/screen-texts.txt
echo "== screenshot: $shot"
