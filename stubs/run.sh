#!/usr/bin/env bash
# Stand-in host start: builds, then launches the mod as LOADER (fabric, quilt or neoforge) on SIDE (client or server).
# GAME_DIR is the game directory (default run/); MODS names other installed mods, comma-separated (cloth-config, iris, ...).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -DskipTests package
exec java -javaagent:target/trulydark-1.0.0-agent.jar -Dstandin.side="${2:-client}" -Dstandin.gameDir="${GAME_DIR:-run}" \
    -Dstandin.mods="${MODS:-}" -cp "target/classes:$(cat target/classpath.txt)" standin.Launch "${1:-fabric}"
