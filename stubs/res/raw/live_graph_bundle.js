// Stand-in for the web side's LiveGraph client bundle, written for this project; not the real
// service. The app evaluates it in a hidden WebView showing {base}/api/user and then calls
// window.LiveGraphClient. Each subscription reads the stand-in server's matching /livegraph/...
// route, polls it while subscribed, and hands every changed answer to the "MobileApp" interface.
(function () {
  var subscriptions = {};
  var context = new Map();
  var lastAck = 0;

  function app() {
    return window.MobileApp;
  }

  // Polls path every few seconds until unsubscribe(key); deliver gets the parsed answer and its text.
  function subscribe(key, path, deliver) {
    unsubscribe(key);
    var last = null;
    var sub = {
      tick: function () {
        fetch(location.origin + path, { credentials: 'same-origin' })
          .then(function (response) {
            if (!response.ok) throw new Error(path + ' answered ' + response.status);
            return response.text();
          })
          .then(function (text) {
            lastAck = Date.now();
            if (subscriptions[key] === sub && text !== last) {
              last = text;
              deliver(JSON.parse(text), text);
            }
          })
          .catch(function (e) { console.warn('LiveGraph stand-in: ' + e.message); });
      }
    };
    sub.timer = setInterval(sub.tick, 3000);
    subscriptions[key] = sub;
    sub.tick();
  }

  function unsubscribe(key) {
    if (subscriptions[key]) clearInterval(subscriptions[key].timer);
    delete subscriptions[key];
  }

  function q(value) {
    return encodeURIComponent(value);
  }

  window.LiveGraphClient = {
    createClientIfNecessary: function (userId) {
      if (userId) context.set('id_token', userId);
      return true;
    },
    getLastAckTime: function () {
      return lastAck;
    },
    sendPingNow: function () {
      Object.keys(subscriptions).forEach(function (key) { subscriptions[key].tick(); });
    },
    subOrgsByUser: function () {
      subscribe('orgs', '/livegraph/orgs_by_user', function (o) {
        app().onOrgsByUserUpdate('loaded', '[]', JSON.stringify(o.orgs), JSON.stringify(o.guestOrgs),
          JSON.stringify(o.personalTeamIds));
      });
    },
    subOrgSummary: function (orgId) {
      subscribe('org:' + orgId, '/livegraph/org_summary?org_id=' + q(orgId), function (o, text) {
        app().onOrgSummaryUpdate(orgId, 'loaded', '[]', text);
      });
    },
    unsubOrgSummary: function (orgId) { unsubscribe('org:' + orgId); },
    subTeamProjects: function (teamId) {
      subscribe('team:' + teamId, '/livegraph/team_summary?team_id=' + q(teamId), function (o, text) {
        app().onTeamSummaryUpdate(teamId, 'loaded', '[]', text);
      });
    },
    unsubTeamProjects: function (teamId) { unsubscribe('team:' + teamId); },
    subProjectFiles: function (projectId) {
      subscribe('project:' + projectId, '/livegraph/project_summary?project_id=' + q(projectId), function (o, text) {
        app().onProjectSummaryUpdate(projectId, 'loaded', '[]', text);
      });
    },
    unsubProjectFiles: function (projectId) { unsubscribe('project:' + projectId); },
    subFile: function (fileKey) {
      subscribe('file:' + fileKey, '/livegraph/file?key=' + q(fileKey), function (o, text) {
        app().onFileUpdate(fileKey, 'loaded', '[]', text);
      });
    },
    unsubFile: function (fileKey) { unsubscribe('file:' + fileKey); },
    subCommentThread: function (fileKey, rootId) {
      var path = '/livegraph/comment_thread?file_key=' + q(fileKey) + '&root_id=' + q(rootId);
      subscribe('thread:' + fileKey + ':' + rootId, path, function (o) {
        app().onCommentThreadUpdate(fileKey, rootId, 'loaded', '[]',
          o.commentThread ? JSON.stringify(o.commentThread) : 'undefined', o.lookupStatus);
      });
    },
    unsubCommentThread: function (fileKey, rootId) { unsubscribe('thread:' + fileKey + ':' + rootId); },
    subLastFrameSelection: function () {
      subscribe('frame', '/livegraph/last_frame_selection', function (o, text) {
        app().onLastFrameSelectionUpdate('loaded', '[]', text);
      });
    },
    unsubLastFrameSelection: function () { unsubscribe('frame'); },
    subRecentlyViewedFiles: function () {
      subscribe('recent-files', '/livegraph/recently_viewed_files', function (o, text) {
        app().onRecentlyViewedFilesUpdate('loaded', '[]', text);
      });
    },
    unsubRecentlyViewedFiles: function () { unsubscribe('recent-files'); },
    // The app registers no callback for recently viewed prototypes, so there is nothing to deliver.
    subRecentlyViewedPrototypes: function () {},
    unsubRecentlyViewedPrototypes: function () {}
  };

  // The older connector sets the user id through this path.
  window.live_graph_bundle = { __wiringmodulejs: { liveGraphRPCClient: { _runtimeContext: { context: context } } } };
})();
