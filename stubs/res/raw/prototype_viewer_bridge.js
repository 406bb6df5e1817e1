// Stand-in for the web side's prototype viewer bridge, written for this project; not the real
// service. The app injects it on every page start of {base}/proto/<key>?node-id=... (and after
// switching a preloaded page with window.startPreloadedTab). It defines window.FigmaMobile with
// the calls the app makes, reads the prototype's name and starting points from the stand-in
// server's /viewer/prototype route and forwards page events to "PrototypeViewerEventBus".
(function () {
  var bus = window.PrototypeViewerEventBus || {};
  var key = location.pathname.split('/')[2];
  var params = new URLSearchParams(location.search);
  var state = { startingPoints: null, hotspots: true, visible: true, selected: null, draft: null, loaded: false };

  function send(name) {
    if (bus[name]) bus[name].apply(bus, [].slice.call(arguments, 1));
  }

  function api(method, path, body) {
    return fetch(location.origin + path, {
      method: method, credentials: 'same-origin', body: body && JSON.stringify(body),
      headers: { 'Content-Type': 'application/json', 'X-Csrf-Bypass': 'yes' }
    }).then(function (response) {
      if (!response.ok) throw new Error(method + ' ' + path + ' answered ' + response.status);
      return response.json();
    });
  }

  document.onclick = function () {
    if (state.selected) send('requestToDeselectCommentPin');
  };
  document.oncontextmenu = function (e) {
    e.preventDefault();
    send('requestToAddDraftCommentPin', e.pageX, e.pageY);
  };

  window.FigmaMobile = {
    _select_comment: function (id) { state.selected = id; },
    _deselect_comment: function () { state.selected = null; },
    _set_comments_visibility: function (visible) {
      state.visible = !!visible;
      send('updateCommentVisibility', state.visible);
    },
    _add_draft_comment: function (point) { state.draft = { x: point.x, y: point.y }; },
    _remove_draft_comment: function () { state.draft = null; },
    _submit_comment_draft: function (messageMeta) {
      if (!state.draft) return;
      var nodeId = params.get('node-id');
      api('POST', '/api/file/' + encodeURIComponent(key) + '/comments', {
        file_key: key, message_meta: messageMeta, prototype_mode: true, page_id: nodeId,
        client_meta: { x: Math.round(state.draft.x), y: Math.round(state.draft.y), node_id: nodeId }
      }).then(function (response) {
        state.draft = null;
        send('requestToSelectCommentPin', response.meta.id);
      }).catch(function (e) { console.warn('prototype viewer stand-in: ' + e.message); });
    },
    _recenter_comment: function () {},
    _recenter_draft_comment: function () {},
    _set_show_hotspots: function (show) { state.hotspots = !!show; },
    _set_active_prototype_starting_point_node_id: function (nodeId) {
      if (!state.startingPoints) return;
      state.startingPoints.activeStartingPointNodeId = nodeId;
      params.set('node-id', nodeId);
      history.replaceState(null, '', location.pathname + '?' + params.toString());
      send('updatePrototypeStartingPoints', JSON.stringify(state.startingPoints));
    },
    _restart: function () { location.reload(); },
    _is_restartable: function () { return state.loaded; }
  };

  send('updateTrackingSessionId', 'proto-' + Date.now().toString(36) + Math.random().toString(36).slice(2));
  api('GET', '/viewer/prototype?key=' + encodeURIComponent(key) + '&node-id=' + encodeURIComponent(params.get('node-id') || '') +
    '&starting-point-node-id=' + encodeURIComponent(params.get('starting-point-node-id') || ''))
    .then(function (o) {
      state.startingPoints = o.startingPoints;
      state.loaded = true;
      send('updatePrototypeName', o.name);
      send('updatePrototypeStartingPoints', JSON.stringify(o.startingPoints));
      send('updateCommentVisibility', state.visible);
      send('handleCompleteInitialLoad');
    })
    .catch(function (e) { console.warn('prototype viewer stand-in: ' + e.message); });
})();
