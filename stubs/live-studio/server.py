#!/usr/bin/env python3
"""Stand-in for the live-studio server, a host program that can't be had here.

Serves the scene, media and effect lists of a JSON data file (keys "scenes", "media", "effects")
on port 12122 under /live, as the app reads them, and prints each play request it gets: which item
was asked to play, or that no item has that id.

    python3 server.py DATA.json ADDRESS
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

LISTS = {"sceneList": "scenes", "localMediaList": "media", "effectSceneList": "effects"}
ACTIONS = {"playScene": "scenes", "playMedia": "media", "playAnim": "effects"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = self.path.split("?")[0].strip("/").split("/")
        if len(parts) == 2 and parts[0] == "live" and parts[1] in LISTS:
            self.reply(200, {"status": 200, "msg": "ok", "data": DATA[LISTS[parts[1]]]})
        elif len(parts) == 4 and parts[:2] == ["live", "action"] and parts[2] in ACTIONS:
            found = [item for item in DATA[ACTIONS[parts[2]]] if item["id"] == parts[3]]
            if found:
                print(f"{parts[2]}: {found[0]['id']} {found[0]['name']}", flush=True)
                self.reply(200, {"status": 200, "msg": "ok"})
            else:
                print(f"{parts[2]}: no item has the id {parts[3]}", flush=True)
                self.reply(404, {"status": 404, "msg": "no such id"})
        else:
            self.reply(404, {"status": 404, "msg": "not found"})

    def reply(self, code, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    with open(sys.argv[1], encoding="utf-8") as f:
        DATA = json.load(f)
    HTTPServer((sys.argv[2], 12122), Handler).serve_forever()
