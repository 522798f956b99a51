#!/bin/sh
# Stand-in for the status server: serves this folder, statuses.txt among it, on port 8000.
cd "$(dirname "$0")" && exec python3 -m http.server 8000
