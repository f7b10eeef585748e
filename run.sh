#!/bin/bash
# Starts the app under Robolectric (README): ./run.sh [ActivityClass] [key=value ...]
prefs="${RUN_PREFS:+$(realpath "$RUN_PREFS")}"
cd "$(dirname "$0")"
activity="${1:-}"; [ $# -gt 0 ] && shift
extras="$(IFS=,; echo "$*")"
mkdir -p target
exec mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -Drun.user="${RUN_USER:-}" -Drun.prefs="$prefs" \
  -Drun.click="${RUN_CLICK:-}" -Drun.study="${RUN_STUDY:-}" \
  -Drun.activity="$activity" -Drun.extras="$extras" -Drun.screenshot="$PWD/target/screen.png"
