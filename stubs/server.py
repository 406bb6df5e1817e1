#!/usr/bin/env python3
"""Stand-in for the app's server side, written for this project; not the real service.

A small HTTP server (Python 3 stdlib only) for runs and tests on this machine. It serves the REST
routes the app calls, the browser's part of login, plain viewer pages, thumbnails, and read-only
/livegraph/... and /viewer/... routes that the stand-in scripts in stubs/res/raw (and tests, under
Robolectric, where no JavaScript runs) read. All answers are computed from data held in memory,
seeded from stubs/data.json at start; the app's writes change that data.

    python3 stubs/server.py --port 8080 [--data stubs/data.json]

Listens on 127.0.0.1 only and logs each request line to stdout.
"""
import argparse
import html
import json
import re
import secrets
import struct
import sys
import threading
import zlib
from datetime import datetime, timezone
from http.cookies import SimpleCookie
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, quote, urlsplit

# One of FigmaRemoteServerUtil.validAuthCookieNames for a server that is not a deployed one.
COOKIE = "figma.authn"
# UserNotificationType view codes of the plain feed; other types appear in the server-driven feed only.
VIEWS = {"comment": 1, "reply": 2, "mention": 8, "reaction": 20}
# notification_type names of the server-driven feed (the app opens the file of these types).
SERVER_DRIVEN_TYPES = {"comment": "FileCommentNotif", "reply": "FileCommentReplyNotif",
                       "mention": "AtMentionCommentNotif", "reaction": "FileCommentReactionNotif"}

D = {}            # the data, seeded from the data file
SESSIONS = {}     # session token -> user id
GRANTS = {}       # grant id -> {"secret", "user_id", "used"}
BELL_CLEARED = {} # (user id, org id) -> time the user last cleared the bell
LOCK = threading.RLock()
NEXT_ID = [0]


class HttpError(Exception):
    def __init__(self, status, message, reason=None):
        super().__init__(message)
        self.status, self.message, self.reason = status, message, reason


class Raw:
    """A response that is not the JSON envelope."""
    def __init__(self, status, body=b"", ctype="text/plain; charset=utf-8", headers=()):
        self.status, self.body, self.ctype, self.headers = status, body, ctype, list(headers)


def now():
    return datetime.now(timezone.utc).isoformat(timespec="milliseconds").replace("+00:00", "Z")


def new_id():
    NEXT_ID[0] += 1
    return str(NEXT_ID[0])


def find(coll, value, key="id"):
    return next((x for x in D[coll] if x[key] == value), None)


def get(coll, value, key="id"):
    x = find(coll, value, key)
    if x is None:
        raise HttpError(404, "unknown %s %s" % (coll.rstrip("s"), value), "not_found")
    return x


# ---- visibility and shapes -------------------------------------------------------------------

def is_member(org_id, uid):
    org = find("orgs", org_id)
    return org is not None and uid in org["members"]


def project_visible(p, uid):
    return p["drafts_of"] == uid if p.get("drafts_of") else is_member(p["org_id"], uid)


def visible_file(key, uid):
    f = get("files", key, "key")
    if not project_visible(get("projects", f["project_id"]), uid):
        raise HttpError(404, "unknown file " + key, "not_found")
    return f


def visible_files(uid):
    return [f for f in D["files"] if project_visible(get("projects", f["project_id"]), uid)]


def org_of(f):
    return get("projects", f["project_id"])["org_id"]


def thumb_url(ctx, f, node_id=None):
    url = "%s/file/%s/thumbnail?fuid=%s" % (ctx.origin, f["key"], ctx.uid)
    return url + "&node-id=" + quote(node_id) if node_id else url


def file_link(ctx, key, thread_id=None):
    return "%s/file/%s%s" % (ctx.origin, key, "#" + thread_id if thread_id else "")


def accessed_at(uid, key):
    return max((r["accessed_at"] for r in D["recent_files"] if r["user_id"] == uid and r["file_key"] == key), default=None)


def file_snake(ctx, f):
    """RecentFile / FileSearchResultFile."""
    return {"key": f["key"], "name": f["name"], "folder_id": f["project_id"], "thumbnail_url": thumb_url(ctx, f),
            "editor_type": f["editor_type"], "parent_org_id": org_of(f), "accessed_at": accessed_at(ctx.uid, f["key"]),
            "touched_at": f["touched_at"], "deleted_at": None, "trashed_at": f["trashed_at"], "updated_at": f["updated_at"],
            "client_meta": json.dumps(f["client_meta"]), "file_repo_id": f["repo_id"], "source_file_key": f["source_file_key"]}


def team_json(t, uid):
    return {"id": t["id"], "name": t["name"], "orgId": t["org_id"], "description": t["description"], "imgUrl": t["img_url"],
            "isMember": uid in t["members"], "memberCount": len(t["members"])}


def project_json(p, uid):
    return {"id": p["id"], "path": p["path"], "teamId": p["team_id"], "orgId": p["org_id"], "isSubscribed": uid in p["favorited_by"]}


def file_camel(ctx, f):
    """FileData."""
    p = get("projects", f["project_id"])
    team = find("teams", p["team_id"]) if p["team_id"] else None
    return {"key": f["key"], "name": f["name"], "createdAt": f["created_at"], "updatedAt": f["updated_at"],
            "accessedAt": accessed_at(ctx.uid, f["key"]), "touchedAt": f["touched_at"], "trashedAt": f["trashed_at"],
            "deletedAt": None, "parentOrgId": p["org_id"], "thumbnailUrl": thumb_url(ctx, f), "editorType": f["editor_type"],
            "clientMeta": json.dumps(f["client_meta"]), "team": team and team_json(team, ctx.uid), "folderId": p["id"],
            "project": project_json(p, ctx.uid), "sourceFileKey": f["source_file_key"]}


def user_brief(uid, img_key="img_url"):
    u = get("users", uid)
    return {"id": u["id"], "handle": u["handle"], img_key: u["img_url"]}


def mentioned(node):
    uid = node.get("user_id") or (node.get("user_annotated") or {}).get("id")
    return uid if uid and find("users", uid) else None


def plain_meta(nodes, img_key="img_url"):
    """CommentSubscriptionMessageMetaData list: text runs and mentions; list items are flattened."""
    out = []
    for n in nodes:
        if n.get("children"):
            for item in n["children"]:
                out += plain_meta(item.get("children", []), img_key)
            continue
        m = {"t": n.get("t") or ""}
        if mentioned(n):
            m["user_annotated"] = user_brief(mentioned(n), img_key)
        out.append(m)
    return out


def stylized_meta(nodes):
    """CommentSubscriptionMessageStylizedMetaData list: keeps links, styles and list items."""
    out = []
    for n in nodes:
        m = {"t": n.get("t"), "link": n.get("link"), "styles": n.get("styles")}
        if mentioned(n):
            m["user"] = user_brief(mentioned(n), "imgUrl")
        if n.get("children"):
            m["children"] = [{"children": stylized_meta(i.get("children", []))} for i in n["children"]]
        out.append(m)
    return out


def comment_text(c):
    return "".join(m["t"] for m in plain_meta(c["message_meta"]))


def comment_rest(c):
    """CommentResponseData."""
    return {"id": c["id"], "user": user_brief(c["user_id"]), "key": c["file_key"], "parent_id": c["parent_id"],
            "created_at": c["created_at"], "resolved_at": c["resolved_at"], "deleted_at": c["deleted_at"],
            "message_meta": plain_meta(c["message_meta"]), "order_id": c["order_id"], "page_id": c["client_meta"].get("page_id")}


def comment_lg(c):
    """CommentData of the LiveGraph comment thread."""
    return {"id": c["id"], "createdAt": c["created_at"], "user": user_brief(c["user_id"], "imgUrl"),
            "messageMeta": plain_meta(c["message_meta"], "imgUrl"), "messageMetaStylized": stylized_meta(c["message_meta"]),
            "reactions": [{"id": r["id"], "emoji": r["emoji"], "user": user_brief(r["user_id"], "imgUrl")} for r in c["reactions"]],
            "orderId": c["order_id"], "parentId": c["parent_id"], "clientMeta": {"pageId": c["client_meta"].get("page_id")}}


def live_comment(key, cid):
    c = find("comments", cid)
    if c is None or c["file_key"] != key or c["deleted_at"]:
        raise HttpError(404, "unknown comment " + cid, "not_found")
    return c


def thread_root(c):
    return get("comments", c["parent_id"]) if c["parent_id"] else c


def body_list(body, name):
    value = body.get(name)
    if not isinstance(value, list):
        raise HttpError(400, name + " must be a list", "bad_request")
    return value


# ---- routes --------------------------------------------------------------------------------
# Each handler takes the request context and the path's groups; it returns the envelope's meta, or Raw.

def app_info(ctx):
    return D["app_info"]


def create_grant(ctx):
    gid = secrets.token_hex(8)
    GRANTS[gid] = {"secret": secrets.token_urlsafe(24), "user_id": None, "used": False}
    return {"id": gid}


def grant_page(ctx, gid):
    # The browser's part: the seeded user (or the one whose email the browser signs in with) signs in
    # and the page hands the grant's secret to the app.
    grant = GRANTS.get(gid)
    if grant is None or grant["used"]:
        raise HttpError(404, "unknown grant " + gid, "not_found")
    grant["user_id"] = get("users", ctx.q["email"], "email")["id"] if ctx.q.get("email") else D["session_user"]
    return Raw(302, headers=[("Location", "figma://app_auth/redeem?g_secret=" + quote(grant["secret"]))])


def redeem(ctx):
    secret = ctx.q.get("g_secret")
    gid, grant = next(((i, g) for i, g in GRANTS.items() if g["secret"] == secret), (None, None))
    referer = re.search(r"/app_auth/([^/]+)/grant", ctx.headers.get("Referer") or "")
    if grant is None or grant["used"] or grant["user_id"] is None or (referer and referer.group(1) != gid):
        raise HttpError(400, "invalid or used grant secret", "invalid_grant")
    grant["used"] = True
    token = secrets.token_urlsafe(24)
    SESSIONS[token] = grant["user_id"]
    ctx.set_cookie = "%s=%s; Path=/; HttpOnly; Max-Age=2592000" % (COOKIE, token)
    return {"workspace": {"userId": grant["user_id"]}}


def logout(ctx):
    SESSIONS.pop(ctx.token, None)
    ctx.set_cookie = "%s=; Path=/; Max-Age=0" % COOKIE
    return {}


def current_user(ctx):
    u = get("users", ctx.uid)
    return {k: u[k] for k in ("id", "name", "email", "handle", "img_url", "created_at", "locale")}


def search_files(ctx):
    query, org_id = (ctx.q.get("query") or "").strip().lower(), ctx.q.get("org_id")
    results = []
    for f in visible_files(ctx.uid):
        name = f["name"].lower()
        if f["trashed_at"] or f["source_file_key"] or query not in name or (org_id and org_of(f) != org_id):
            continue
        score = (2.0 if name.startswith(query) else 1.0) + len(query) / len(name)
        results.append({"model": file_snake(ctx, f), "score": round(score, 3)})
    results.sort(key=lambda r: -r["score"])
    return {"results": results}


def visible_project(ctx, pid):
    p = get("projects", pid)
    if not project_visible(p, ctx.uid):
        raise HttpError(404, "unknown project " + pid, "not_found")
    return p


def get_folder(ctx, pid):
    p = visible_project(ctx, pid)
    return {"id": p["id"], "path": p["path"], "team_id": p["team_id"], "org_id": p["org_id"],
            "is_subscribed": ctx.uid in p["favorited_by"]}


def put_folder(ctx, pid):
    p = visible_project(ctx, pid)
    wanted = ctx.body.get("is_subscribed")
    if wanted is None:  # no value given: toggle
        wanted = ctx.uid not in p["favorited_by"]
    p["favorited_by"] = [u for u in p["favorited_by"] if u != ctx.uid] + ([ctx.uid] if wanted else [])
    return get_folder(ctx, pid)


def recent_files_of(ctx, org_id=None):
    seen = sorted((r for r in D["recent_files"] if r["user_id"] == ctx.uid), key=lambda r: r["accessed_at"], reverse=True)
    files, repos = [], {}
    for r in seen:
        f = find("files", r["file_key"], "key")
        if f is None or not project_visible(get("projects", f["project_id"]), ctx.uid) or (org_id and org_of(f) != org_id):
            continue
        if f["source_file_key"]:
            repo = get("repos", f["repo_id"])
            entry = repos.setdefault(repo["id"], {"repo": {"id": repo["id"], "name": repo["name"],
                                                           "default_file_key": repo["default_file_key"]}, "files": []})
            entry["files"].append(file_snake(ctx, f))
        else:
            files.append(file_snake(ctx, f))
    return {"recent_files": files, "recent_repos": list(repos.values())}


def recent_files(ctx):
    return recent_files_of(ctx, ctx.q.get("org_id"))


def recent_prototypes(ctx):
    org_id, out = ctx.q.get("org_id"), []
    for r in sorted((r for r in D["recent_prototypes"] if r["user_id"] == ctx.uid), key=lambda r: r["accessed_at"], reverse=True):
        proto = get("prototypes", r["prototype_id"])
        f = find("files", proto["file_key"], "key")
        if f is None or not project_visible(get("projects", f["project_id"]), ctx.uid) or (org_id and org_of(f) != org_id):
            continue
        out.append({"id": proto["id"], "file_key": f["key"], "page_id": proto["page_id"], "name": proto["name"],
                    "accessed_at": r["accessed_at"], "deleted": bool(f["trashed_at"]),
                    "thumbnail_url": thumb_url(ctx, f, proto["page_id"]), "thumbnail_meta": json.dumps(f["client_meta"]),
                    "fig_file": file_snake(ctx, f)})
    return out


# -- notifications

def notifications_of(ctx, org_id):
    mine = [n for n in D["notifications"] if n["user_id"] == ctx.uid
            and (not org_id or org_of(get("files", n["file_key"], "key")) == org_id)]
    return sorted(mine, key=lambda n: n["created_at"], reverse=True)


def find_reaction(rid):
    return next((r for c in D["comments"] for r in c["reactions"] if r["id"] == rid), None)


def unread(n):
    return not n["read_at"] and not n["resolved_at"]


def plain_feed(ctx):
    feed, users, files, reactions = [], {}, {}, {}
    for n in notifications_of(ctx, ctx.q.get("current_org_id")):
        if n["type"] not in VIEWS:
            continue
        f, comment = get("files", n["file_key"], "key"), find("comments", n["comment_id"] or "")
        users[n["actor_id"]] = user_brief(n["actor_id"])
        files[f["key"]] = {"key": f["key"], "name": f["name"], "thumbnail_url": thumb_url(ctx, f)}
        reaction = find_reaction(n["reaction_id"] or "")
        if reaction:
            reactions[reaction["id"]] = {"id": reaction["id"], "emoji": reaction["emoji"]}
        feed.append({"id": n["id"], "view": VIEWS[n["type"]], "read_at": n["read_at"], "resolved_at": n["resolved_at"],
                     "created_at": n["created_at"], "locals": {
                         "thumbnail_url": thumb_url(ctx, f), "from": user_brief(n["actor_id"]), "file_key": f["key"],
                         "open_url": file_link(ctx, f["key"], comment and thread_root(comment)["id"]),
                         "comment": comment and {"id": comment["id"], "message_meta": plain_meta(comment["message_meta"])},
                         "user_id": n["actor_id"], "comment_reaction_id": n["reaction_id"]}})
    return {"feed": feed, "file_comment_reactions": reactions, "users": users, "files": files}


def html_text(text):
    return {"_block_type": "HtmlTextBlock", "html_text": text}


def server_driven_item(ctx, n):
    actor, f = get("users", n["actor_id"]), get("files", n["file_key"], "key")
    comment = find("comments", n["comment_id"] or "")
    who, what = "<b>%s</b>" % html.escape(actor["name"]), "<b>%s</b>" % html.escape(f["name"])
    title = {"comment": [html_text("%s commented on %s" % (who, what))],
             "reply": [html_text("%s replied to your comment on %s" % (who, what))],
             "mention": [html_text("%s mentioned you on %s" % (who, what))],
             "access_request": [html_text("%s asked for edit access to %s" % (who, what))]}.get(n["type"])
    if n["type"] == "reaction":
        reaction = find_reaction(n["reaction_id"] or "")
        title = ([{"_block_type": "ReacjiBlock", "emoji_shortcode": reaction["emoji"]}] if reaction else []) + \
            [html_text("%s reacted to your comment on %s" % (who, what))]
    description = [html_text(html.escape(comment_text(comment)))] if comment else None
    if n.get("acted"):
        description = [html_text("Approved" if n["acted"] == "resolve" else "Declined")]
    color = f["client_meta"]["background_color"]
    body = {"title": title or [html_text("%s updated %s" % (who, what))], "created_at": n["created_at"], "description": description,
            "thumbnail": {"_block_type": "FileThumbnailBlock", "entity_id": f["key"], "img_url": thumb_url(ctx, f),
                          "background_color": {"red": color["r"], "green": color["g"], "blue": color["b"], "alpha": color["a"]}}}
    if n["type"] == "access_request" and not n.get("acted"):
        attachment = {"_block_type": "ActionableAttachment", "body": body, "actions": {
            "primary_action": {"text": html_text("Approve"), "notification_action": "resolve", "hide_after_action": False},
            "secondary_action": {"text": html_text("Decline"), "notification_action": "reject", "hide_after_action": True}}}
    else:
        attachment = {"_block_type": "BodyAndThumbnailAttachment", "body": body}
    return {"notification_id": n["id"], "notification_type": SERVER_DRIVEN_TYPES.get(n["type"], n["type"]),
            "is_unread": unread(n),
            "avatars": [{"_block_type": "ImageBlock", "entity_id": actor["id"], "img_url": actor["img_url"],
                         "fallback_text": actor["name"][:1], "shape": "circle"}],
            "deeplink": {"href": file_link(ctx, f["key"], comment and thread_root(comment)["id"])},
            "preferred_attachments": [attachment]}


def server_driven_feed(ctx):
    return [server_driven_item(ctx, n) for n in notifications_of(ctx, ctx.q.get("current_org_id"))]


def own_notification(ctx, nid):
    n = get("notifications", str(nid))
    if n["user_id"] != ctx.uid:
        raise HttpError(404, "unknown notification %s" % nid, "not_found")
    return n


def put_notification(ctx):
    n = own_notification(ctx, ctx.body.get("id"))
    if "rejected_at" in ctx.body:  # acted upon: MarkUserNotificationActedUponPayload
        if n["type"] != "access_request" or n.get("acted"):
            raise HttpError(400, "nothing to act upon in notification " + n["id"], "bad_request")
        n["acted"] = "resolve" if ctx.body.get("resolved_at") else "reject" if ctx.body.get("rejected_at") else None
        n["read_at"] = n["read_at"] or now()
        n["resolved_at"] = now() if n["acted"] else n["resolved_at"]
        blob = server_driven_item(ctx, n)
        blob["preferred_attachments"] = blob["preferred_attachments"][0]
        return {"updated_notification_blob": blob}
    n["read_at"] = n["read_at"] or now()
    if ctx.body.get("resolved_at", True):
        n["resolved_at"] = n["resolved_at"] or now()
    return {"id": n["id"]}


def mark_all_read(ctx):
    for n in notifications_of(ctx, ctx.body.get("current_org_id")):
        n["read_at"] = n["read_at"] or now()
    return {}


def bell(ctx):
    org_id = ctx.body.get("current_org_id")
    if not ctx.body.get("bell", True):
        BELL_CLEARED[(ctx.uid, org_id)] = now()
    cleared = BELL_CLEARED.get((ctx.uid, org_id), "")
    ring = any(unread(n) and n["created_at"] > cleared for n in notifications_of(ctx, org_id))
    return {"current_org_id": org_id, "bell": ring}


# -- push tokens and notification preferences

def register_token(ctx):
    token = ctx.q.get("firebase_token")
    if not token:
        raise HttpError(400, "firebase_token is required", "bad_request")
    D["push_tokens"] = [t for t in D["push_tokens"] if t["token"] != token] + [{
        "token": token, "user_id": ctx.uid, "operating_system": ctx.q.get("operating_system"),
        "app_version": ctx.q.get("app_version"), "locale": ctx.q.get("locale")}]
    return {}


def unregister_token(ctx):
    get("push_tokens", ctx.q.get("firebase_token"), "token")
    D["push_tokens"] = [t for t in D["push_tokens"] if t["token"] != ctx.q.get("firebase_token")]
    return {}


# -- analytics events (figment): a batch of stored payloads, each {"data": {"event": ...}, ...}

def figment_events(ctx):
    if not isinstance(ctx.body, list) or not all(isinstance(e["data"]["event"], str) for e in ctx.body):
        raise HttpError(400, "a list of events is required", "bad_request")
    D.setdefault("figment_events", []).extend(ctx.body)
    return {}


def channel_prefs(ctx):
    channel = ctx.q.get("channel_type")
    prefs = D["notification_preferences"].get(ctx.uid, {}).get(channel)
    if prefs is None:
        raise HttpError(404, "unknown channel %s" % channel, "not_found")
    return channel, prefs


def get_prefs(ctx):
    channel, prefs = channel_prefs(ctx)
    wanted = set(filter(None, (ctx.q.get("policy_types_csv") or "").strip("[]").split(",")))
    pick = lambda kind: {k: v for k, v in prefs[kind].items() if k in wanted}
    return {"channel": channel, "channelOn": prefs["channelOn"],
            "multiOptionPolicies": pick("multiOptionPolicies"), "singleOptionPolicies": pick("singleOptionPolicies")}


def set_channel(ctx):
    _, prefs = channel_prefs(ctx)
    if ctx.q.get("channel_setting") not in ("true", "false"):
        raise HttpError(400, "channel_setting must be true or false", "bad_request")
    prefs["channelOn"] = ctx.q["channel_setting"] == "true"
    return {}


def set_policy(ctx):
    _, prefs = channel_prefs(ctx)
    policy, setting = ctx.q.get("policy_type"), ctx.q.get("policy_setting")
    if policy in prefs["singleOptionPolicies"]:
        if setting not in ("true", "false"):
            raise HttpError(400, "policy_setting must be true or false", "bad_request")
        prefs["singleOptionPolicies"][policy]["value"] = setting == "true"
    elif policy in prefs["multiOptionPolicies"]:
        multi = prefs["multiOptionPolicies"][policy]
        if setting not in [o["id"] for o in multi["allValuesToTextArrDict"]]:
            raise HttpError(400, "unknown option %s" % setting, "bad_request")
        multi["value"] = setting
    else:
        raise HttpError(404, "unknown policy %s" % policy, "not_found")
    return {}


# -- comments

def add_comment(ctx, key, parent, message_meta, client_meta):
    c = {"id": new_id(), "file_key": key, "parent_id": parent and parent["id"], "user_id": ctx.uid, "created_at": now(),
         "order_id": None if parent else 1 + max((x["order_id"] or 0 for x in D["comments"] if x["file_key"] == key), default=0),
         "client_meta": client_meta, "resolved_at": None, "deleted_at": None, "read_by": [ctx.uid],
         "message_meta": message_meta, "reactions": []}
    D["comments"].append(c)
    if parent:
        parent["read_by"] = [ctx.uid]  # a new reply is unread for everyone else
    return comment_rest(c)


def create_comment(ctx, key):
    visible_file(key, ctx.uid)
    client_meta = dict(ctx.body.get("client_meta") or {})
    if not isinstance(client_meta.get("x"), (int, float)) or not isinstance(client_meta.get("y"), (int, float)):
        raise HttpError(400, "client_meta needs x and y", "bad_request")
    client_meta["page_id"] = client_meta.get("page_id") or ctx.body.get("page_id")
    return add_comment(ctx, key, None, body_list(ctx.body, "message_meta"), client_meta)


def reply(ctx, key, thread_id):
    visible_file(key, ctx.uid)
    root = live_comment(key, thread_id)
    if root["parent_id"]:
        raise HttpError(400, "%s is not a thread" % thread_id, "bad_request")
    return add_comment(ctx, key, root, body_list(ctx.body, "message_meta"), dict(root["client_meta"]))


def put_comment(ctx, key, cid):
    visible_file(key, ctx.uid)
    c = live_comment(key, cid)
    if "message_meta" in ctx.body:
        if c["user_id"] != ctx.uid:
            raise HttpError(403, "only the author may edit a comment", "forbidden")
        c["message_meta"] = body_list(ctx.body, "message_meta")
    elif "resolved_at" in ctx.body:
        if c["parent_id"]:
            raise HttpError(400, "only a thread can be resolved", "bad_request")
        c["resolved_at"] = (c["resolved_at"] or now()) if ctx.body["resolved_at"] else None
    else:
        raise HttpError(400, "nothing to change", "bad_request")
    return comment_rest(c)


def delete_comment(ctx, key, cid):
    visible_file(key, ctx.uid)
    c = live_comment(key, cid)
    if c["user_id"] != ctx.uid:
        raise HttpError(403, "only the author may delete a comment", "forbidden")
    c["deleted_at"] = now()
    return {}


def add_reaction(ctx, key, cid):
    visible_file(key, ctx.uid)
    c, emoji = live_comment(key, cid), ctx.body.get("emoji")
    if not emoji:
        raise HttpError(400, "emoji is required", "bad_request")
    if not any(r["emoji"] == emoji and r["user_id"] == ctx.uid for r in c["reactions"]):
        c["reactions"].append({"id": new_id(), "emoji": emoji, "user_id": ctx.uid})
    return {}


def remove_reaction(ctx, key, cid):
    visible_file(key, ctx.uid)
    c, emoji = live_comment(key, cid), ctx.body.get("emoji")
    kept = [r for r in c["reactions"] if not (r["emoji"] == emoji and r["user_id"] == ctx.uid)]
    if len(kept) == len(c["reactions"]):
        raise HttpError(404, "no %s reaction of yours on %s" % (emoji, cid), "not_found")
    c["reactions"] = kept
    return {}


def mark_comments(ctx, key, read):
    visible_file(key, ctx.uid)
    for root in [thread_root(live_comment(key, str(i))) for i in body_list(ctx.body, "comment_ids")]:
        root["read_by"] = [u for u in root["read_by"] if u != ctx.uid] + ([ctx.uid] if read else [])
    return {}


def contacts(ctx, key):
    f = visible_file(key, ctx.uid)
    query = (ctx.q.get("query") or "").lower()
    out = []
    for uid in get("orgs", org_of(f))["members"]:
        u = get("users", uid)
        words = [u["name"].lower(), u["handle"].lower(), u["email"].lower()] + u["name"].lower().split()
        if uid == ctx.uid or not any(w.startswith(query) for w in words):
            continue
        last = max((c["created_at"] for c in D["comments"] if c["file_key"] == key and c["user_id"] == uid), default=None)
        out.append({"id": uid, "handle": u["handle"], "email": u["email"], "img_url": u["img_url"],
                    "es_score": (2.0 if last else 1.0) + (1.0 if u["name"].lower().startswith(query) else 0.0),
                    "recent_user_action_date": last})
    return sorted(out, key=lambda x: (-x["es_score"], x["handle"]))


# -- thumbnails and viewer pages

def png(width, height, rgb):
    raw = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    chunk = lambda kind, data: struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def thumbnail(ctx, key):
    meta = get("files", key, "key")["client_meta"]
    color, size = meta["background_color"], meta.get("thumbnail_size") or {"width": 4, "height": 3}
    width = 32
    height = max(1, round(width * size["height"] / size["width"]))
    return Raw(200, png(width, height, [round(255 * color[c]) for c in "rgb"]), "image/png")


def page(title, color=None, script=""):
    bg = "rgb(%d,%d,%d)" % tuple(round(255 * color[c]) for c in "rgb") if color else "#fff"
    doc = ('<!doctype html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
           '<title>%s</title></head><body style="margin:0;min-height:100vh;font-family:sans-serif;background:%s">'
           '<p style="padding:12px;margin:0">%s</p>%s</body></html>') % (html.escape(title), bg, html.escape(title), script)
    return Raw(200, doc.encode(), "text/html; charset=utf-8")


def file_page(ctx, key):
    f = get("files", key, "key")
    return page(f["name"], f["client_meta"]["background_color"])


def mirror_page(ctx):
    f = get("files", ctx.q.get("file-key") or "", "key")
    return page("%s - %s" % (f["name"], ctx.q.get("node-id") or ""), f["client_meta"]["background_color"])


def preload_page(ctx):
    # The app switches this preloaded page to a prototype with window.startPreloadedTab({path, fileKey}).
    return page("Prototype", None, "<script>window.startPreloadedTab = function (tab) {"
                                   " history.replaceState(null, '', tab.path); document.title = tab.fileKey; };</script>")


def viewer_file(ctx):
    """The file viewer page's data: the pageList argument of FileViewerEventBus.updatePages, and comment pins."""
    f = visible_file(ctx.q.get("key") or "", ctx.uid)
    ids = [p["id"] for p in f["pages"]]
    wanted = ctx.q.get("page-id") or ctx.q.get("node-id")
    pins = [{"id": c["id"], "x": c["client_meta"]["x"], "y": c["client_meta"]["y"], "pageId": c["client_meta"].get("page_id"),
             "orderId": c["order_id"], "resolved": bool(c["resolved_at"])}
            for c in D["comments"] if c["file_key"] == f["key"] and not c["parent_id"] and not c["deleted_at"]]
    return {"pageList": {"fileKey": f["key"], "fileName": f["name"], "pages": f["pages"],
                         "currentPageId": wanted if wanted in ids else ids[0], "editorType": f["editor_type"]},
            "pins": pins}


def viewer_prototype(ctx):
    """The prototype page's data: the argument of updatePrototypeName and of updatePrototypeStartingPoints."""
    f = visible_file(ctx.q.get("key") or "", ctx.uid)
    node = ctx.q.get("node-id")
    protos = [p for p in D["prototypes"] if p["file_key"] == f["key"]]
    proto = next((p for p in protos if node == p["page_id"] or node in [s["id"] for s in p["starting_points"]]),
                 protos[0] if protos else None)
    if proto is None:
        raise HttpError(404, "no prototype in " + f["key"], "not_found")
    points = [{"id": s["id"], "name": s["name"], "description": s["description"]} for s in proto["starting_points"]]
    ids, chosen = [s["id"] for s in points], ctx.q.get("starting-point-node-id")
    active = chosen if chosen in ids else node if node in ids else (ids or [None])[0]
    return {"name": "%s - %s" % (f["name"], proto["name"]),
            "startingPoints": {"startingPoints": points, "activeStartingPointNodeId": active}}


# -- LiveGraph read models (each answer is the JSON the matching MobileApp callback takes)

def lg_orgs_by_user(ctx):
    orgs = []
    for org in D["orgs"]:
        m = org["members"].get(ctx.uid)
        if m:
            orgs.append({"id": org["id"], "name": org["name"], "imgUrl": org["img_url"], "isGuest": m["is_guest"],
                         "joinedAt": m["joined_at"],
                         "memberTeamIds": [t["id"] for t in D["teams"] if t["org_id"] == org["id"] and ctx.uid in t["members"]]})
    personal = [t["id"] for t in D["teams"] if not t["org_id"] and ctx.uid in t["members"]]
    return {"orgs": [o for o in orgs if not o["isGuest"]], "guestOrgs": [o for o in orgs if o["isGuest"]],
            "personalTeamIds": personal}


def lg_org_summary(ctx):
    org_id = ctx.q.get("org_id")
    if not is_member(org_id, ctx.uid):
        raise HttpError(404, "unknown org %s" % org_id, "not_found")
    drafts = next((p for p in D["projects"] if p["org_id"] == org_id and p.get("drafts_of") == ctx.uid), None)
    projects = [p for p in D["projects"] if p["org_id"] == org_id and not p.get("drafts_of")]
    return {"orgId": org_id, "drafts": drafts and project_json(drafts, ctx.uid),
            "teams": [team_json(t, ctx.uid) for t in D["teams"] if t["org_id"] == org_id],
            "favoritedProjects": [project_json(p, ctx.uid) for p in projects if ctx.uid in p["favorited_by"]]}


def lg_team_summary(ctx):
    t = get("teams", ctx.q.get("team_id"))
    if not is_member(t["org_id"], ctx.uid):
        raise HttpError(404, "unknown team " + t["id"], "not_found")
    return {"name": t["name"], "description": t["description"], "imgUrl": t["img_url"],
            "projects": [project_json(p, ctx.uid) for p in D["projects"] if p["team_id"] == t["id"]]}


def lg_project_summary(ctx):
    p = visible_project(ctx, ctx.q.get("project_id"))
    return {"path": p["path"], "description": p["description"], "isFavorite": ctx.uid in p["favorited_by"], "orgId": p["org_id"],
            "files": [file_camel(ctx, f) for f in D["files"] if f["project_id"] == p["id"] and not f["source_file_key"]]}


def lg_file(ctx):
    f = visible_file(ctx.q.get("key") or "", ctx.uid)
    branch = None
    if f["repo_id"]:
        repo = get("repos", f["repo_id"])
        source = get("files", repo["default_file_key"], "key")
        active = [{"key": b["key"], "name": b["name"]} for b in D["files"]
                  if b["repo_id"] == repo["id"] and b["source_file_key"] and not b["trashed_at"]]
        branch = {"id": repo["id"], "sourceFileName": source["name"], "trashedAt": source["trashed_at"], "deletedAt": None,
                  "sourceFileKey": source["key"], "hasActiveBranches": bool(active), "activeBranches": active}
    return {"key": f["key"], "name": f["name"], "branchMetadata": branch}


def lg_comment_thread(ctx):
    key, root_id = ctx.q.get("file_key") or "", ctx.q.get("root_id") or ""
    f, c = find("files", key, "key"), find("comments", root_id)
    status = ("NOT_FOUND" if f is None or not project_visible(get("projects", f["project_id"]), ctx.uid) or c is None or c["file_key"] != key
              else "INVALID_ROOT_COMMENT" if c["parent_id"] else "DELETED" if c["deleted_at"] else "SUCCESS")
    if status != "SUCCESS":
        return {"commentThread": None, "lookupStatus": status}
    replies = sorted((r for r in D["comments"] if r["parent_id"] == c["id"] and not r["deleted_at"]), key=lambda r: r["created_at"])
    return {"commentThread": {"isResolved": bool(c["resolved_at"]), "isRead": ctx.uid in c["read_by"], "clientMeta": c["client_meta"],
                              "rootComment": comment_lg(c), "replies": [comment_lg(r) for r in replies]},
            "lookupStatus": status}


def lg_last_frame_selection(ctx):
    sel = D["last_frame_selection"].get(ctx.uid) or {}
    return {"fileKey": sel.get("file_key"), "frameId": sel.get("frame_id"), "frameName": sel.get("frame_name")}


def lg_recently_viewed_files(ctx):
    return recent_files_of(ctx)


# (method, path pattern, handler, needs a session)
ROUTES = [
    ("GET", r"/api/mobile-app/app-info", app_info, False),
    ("POST", r"/api/session/app_auth", create_grant, False),
    ("GET", r"/app_auth/([^/]+)/grant", grant_page, False),
    ("POST", r"/api/session/app_auth/redeem", redeem, False),
    ("GET", r"/logout", logout, False),
    ("GET", r"/api/user", current_user, True),
    ("GET", r"/api/search/fig_files", search_files, True),
    ("GET", r"/api/folders/([^/]+)", get_folder, True),
    ("PUT", r"/api/folders/([^/]+)", put_folder, True),
    ("GET", r"/api/recent_files", recent_files, True),
    ("GET", r"/api/recent_prototypes", recent_prototypes, True),
    ("GET", r"/api/user_notifications/mobile", plain_feed, True),
    ("GET", r"/api/user_notifications/mobile/server_driven", server_driven_feed, True),
    ("PUT", r"/api/user_notifications", put_notification, True),
    ("PUT", r"/api/user_notifications_bell/mobile", bell, True),
    ("POST", r"/api/user_notifications/mobile/mark_read", mark_all_read, True),
    ("POST", r"/api/mobile-app/token-registration", register_token, True),
    ("DELETE", r"/api/mobile-app/token-registration", unregister_token, False),
    ("POST", r"/api/file/([^/]+)/comments", create_comment, True),
    ("POST", r"/api/file/([^/]+)/comments/([^/]+)", reply, True),
    ("PUT", r"/api/file/([^/]+)/comments/([^/]+)", put_comment, True),
    ("DELETE", r"/api/file/([^/]+)/comments/([^/]+)", delete_comment, True),
    ("POST", r"/api/file/([^/]+)/comments/([^/]+)/reactions", add_reaction, True),
    ("DELETE", r"/api/file/([^/]+)/comments/([^/]+)/reactions", remove_reaction, True),
    ("POST", r"/api/file/([^/]+)/unread_comments", lambda ctx, key: mark_comments(ctx, key, False), True),
    ("DELETE", r"/api/file/([^/]+)/unread_comments", lambda ctx, key: mark_comments(ctx, key, True), True),
    ("GET", r"/api/mobile/contacts/([^/]+)", contacts, True),
    ("POST", r"/api/figment/events", figment_events, False),
    ("GET", r"/api/user_communication_preference", get_prefs, True),
    ("POST", r"/api/user_communication_preference/channel_policy", set_channel, True),
    ("PUT", r"/api/user_communication_preference/single_policy", set_policy, True),
    ("GET", r"/file/([^/]+)/thumbnail", thumbnail, False),
    ("GET", r"/(?:file|proto)/([^/]+)(?:/.*)?", file_page, False),
    ("GET", r"/mobile-app", mirror_page, False),
    ("GET", r"/preload-editor", preload_page, False),
    ("GET", r"/viewer/file", viewer_file, True),
    ("GET", r"/viewer/prototype", viewer_prototype, True),
    ("GET", r"/livegraph/orgs_by_user", lg_orgs_by_user, True),
    ("GET", r"/livegraph/org_summary", lg_org_summary, True),
    ("GET", r"/livegraph/team_summary", lg_team_summary, True),
    ("GET", r"/livegraph/project_summary", lg_project_summary, True),
    ("GET", r"/livegraph/file", lg_file, True),
    ("GET", r"/livegraph/comment_thread", lg_comment_thread, True),
    ("GET", r"/livegraph/last_frame_selection", lg_last_frame_selection, True),
    ("GET", r"/livegraph/recently_viewed_files", lg_recently_viewed_files, True),
]
LIVEGRAPH_RAW = ("/livegraph/", "/viewer/")  # these answer the bare JSON, without the envelope


class Context:
    pass


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_any(self):
        url = urlsplit(self.path)
        ctx = Context()
        ctx.q = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        ctx.headers, ctx.set_cookie = self.headers, None
        ctx.origin = "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])
        cookie = SimpleCookie()
        try:
            cookie.load(self.headers.get("Cookie") or "")
        except Exception:
            pass
        ctx.token = cookie[COOKIE].value if COOKIE in cookie else None
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        try:
            ctx.body = json.loads(raw) if raw.strip() else {}
            if not isinstance(ctx.body, (dict, list)):
                raise HttpError(400, "the body must be a JSON object or list", "bad_request")
            with LOCK:
                ctx.uid = SESSIONS.get(ctx.token)
                for method, pattern, fn, needs_session in ROUTES:
                    m = re.fullmatch(pattern, url.path)
                    if m and method == self.command:
                        if needs_session and ctx.uid is None:
                            raise HttpError(401, "not signed in", "unauthorized")
                        result = fn(ctx, *m.groups())
                        break
                else:
                    raise HttpError(404, "no route %s %s" % (self.command, url.path), "not_found")
            if not isinstance(result, Raw):
                payload = result if url.path.startswith(LIVEGRAPH_RAW) else {"error": False, "status": 200, "meta": result}
                result = Raw(200, json.dumps(payload).encode(), "application/json; charset=utf-8")
        except HttpError as e:
            body = {"error": True, "status": e.status, "reason": e.reason, "message": e.message}
            result = Raw(e.status, json.dumps(body).encode(), "application/json; charset=utf-8")
        except (ValueError, KeyError, TypeError, AttributeError) as e:
            body = {"error": True, "status": 400, "reason": "bad_request", "message": "bad request: %r" % e}
            result = Raw(400, json.dumps(body).encode(), "application/json; charset=utf-8")
        self.send_response(result.status)
        self.send_header("Content-Type", result.ctype)
        self.send_header("Content-Length", str(len(result.body)))
        for name, value in result.headers + ([("Set-Cookie", ctx.set_cookie)] if ctx.set_cookie else []):
            self.send_header(name, value)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(result.body)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any

    def log_message(self, fmt, *args):
        sys.stdout.write("%s %s\n" % (self.log_date_time_string(), fmt % args))
        sys.stdout.flush()


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, required=True, help="port on 127.0.0.1 (0 picks a free one)")
    parser.add_argument("--data", default=str(Path(__file__).with_name("data.json")), help="seed data file")
    args = parser.parse_args()
    D.update(json.loads(Path(args.data).read_text(encoding="utf-8")))
    ids = [x["id"] for coll in ("users", "orgs", "teams", "projects", "repos", "prototypes", "comments", "notifications")
           for x in D[coll]] + [r["id"] for c in D["comments"] for r in c["reactions"]]
    NEXT_ID[0] = max(int(i) for i in ids if i.isdigit())
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("stand-in server listening on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
