#!/usr/bin/env bash
# Starts the stand-in backend on this machine: bash stubs/server/run.sh [port]   (default 8089)
set -e
cd "$(dirname "$0")/../.."
GSON=${GSON:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}
# Needs a JDK and Gson: Maven puts Gson in the local repository when it is not there yet.
[ -f "$GSON" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.9
OUT=target/stub-server
mkdir -p "$OUT/stubserver"
javac -nowarn -encoding UTF-8 -cp "$GSON" -d "$OUT" $(find stubs/server/src -name '*.java')
cp stubs/server/data/*.json "$OUT/stubserver/"
exec java -cp "$OUT:$GSON" com.quavanor.huizhaoquan.stubserver.StubServer "${1:-8089}"
