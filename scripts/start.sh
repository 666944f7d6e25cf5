#!/usr/bin/env bash
# The start command: builds if needed, then runs the app from its launcher under Robolectric against
# stubs/server (started by the host). Steps (optional), ';'-separated: see StartApp.java.
cd "$(dirname "$0")/.." && exec mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsteps="$*"
