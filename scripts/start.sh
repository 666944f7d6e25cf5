#!/usr/bin/env bash
# The start command: builds if needed, then runs the app from its launcher under Robolectric against
# stubs/server (started by the host). Leading -D options go to Maven (e.g. -Dstub.server=URL); the rest are
# the steps (optional), ';'-separated: see StartApp.java.
cd "$(dirname "$0")/.." || exit
opts=()
while [[ "${1:-}" == -D* ]]; do opts+=("$1"); shift; done
exec mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false "${opts[@]}" -Dsteps="$*"
