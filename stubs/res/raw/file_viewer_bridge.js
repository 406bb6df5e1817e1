// Stand-in for the web side's file viewer bridge, written for this project; not the real service.
// The app injects it on every page start of {base}/file/<key>. It defines window.FigmaMobile with
// the calls the app makes, draws the comment pins of the current page from the stand-in server's
// /viewer/file route, and forwards page events to the "FileViewerEventBus" interface.
(function () {
  var bus = window.FileViewerEventBus || {};
  var key = location.pathname.split('/')[2];
  var params = new URLSearchParams(location.search);
  var state = { pageList: null, pins: [], visible: true, selected: null, draft: null };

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

  function load() {
    var query = '?key=' + encodeURIComponent(key) + '&node-id=' + encodeURIComponent(params.get('node-id') || '') +
      '&page-id=' + encodeURIComponent(params.get('page-id') || '');
    return api('GET', '/viewer/file' + query).then(function (o) {
      var current = state.pageList && state.pageList.currentPageId;
      state.pageList = o.pageList;
      if (current) state.pageList.currentPageId = current;
      state.pins = o.pins;
      render();
    });
  }

  function render() {
    if (!document.body || !state.pageList) return;
    var layer = document.getElementById('figma-mobile-pins');
    if (!layer) {
      layer = document.createElement('div');
      layer.id = 'figma-mobile-pins';
      document.body.appendChild(layer);
    }
    layer.innerHTML = '';
    state.pins.forEach(function (pin) {
      if (!state.visible || pin.pageId !== state.pageList.currentPageId) return;
      var button = document.createElement('button');
      button.textContent = pin.orderId || '';
      button.style.cssText = 'position:absolute;left:' + pin.x + 'px;top:' + pin.y + 'px;border-radius:50%;' +
        'background:' + (pin.id === state.selected ? '#0d99ff' : pin.resolved ? '#999' : '#222') + ';color:#fff';
      button.onclick = function (e) {
        e.stopPropagation();
        send('requestToSelectCommentPin', pin.id);
      };
      layer.appendChild(button);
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
    _select_comment: function (id) { state.selected = id; render(); },
    _deselect_comment: function () { state.selected = null; render(); },
    _set_comments_visibility: function (visible) {
      state.visible = !!visible;
      render();
      send('updateCommentVisibility', state.visible);
    },
    _add_draft_comment: function (point) { state.draft = { x: point.x, y: point.y }; },
    _remove_draft_comment: function () { state.draft = null; },
    _submit_comment_draft: function (messageMeta) {
      if (!state.draft || !state.pageList) return;
      var pageId = state.pageList.currentPageId;
      api('POST', '/api/file/' + encodeURIComponent(key) + '/comments', {
        file_key: key, message_meta: messageMeta, prototype_mode: false, page_id: pageId,
        client_meta: { x: Math.round(state.draft.x), y: Math.round(state.draft.y), page_id: pageId }
      }).then(function (response) {
        state.draft = null;
        return load().then(function () { send('requestToSelectCommentPin', response.meta.id); });
      }).catch(function (e) { console.warn('file viewer stand-in: ' + e.message); });
    },
    _recenter_comment: function () {},
    _recenter_draft_comment: function () {},
    _select_page: function (pageId) {
      if (!state.pageList) return;
      state.pageList.currentPageId = pageId;
      send('updatePages', JSON.stringify(state.pageList));
      render();
    }
  };

  send('updateTrackingSessionId', 'file-' + Date.now().toString(36) + Math.random().toString(36).slice(2));
  load().then(function () { send('updatePages', JSON.stringify(state.pageList)); })
    .then(function () {
      // Comments show from the start; a #<root id> in the URL opens that thread.
      send('updateCommentVisibility', state.visible);
      if (location.hash.length > 1) send('requestToSelectCommentPin', decodeURIComponent(location.hash.slice(1)));
    })
    .catch(function (e) { console.warn('file viewer stand-in: ' + e.message); });
  document.addEventListener('DOMContentLoaded', render);
})();
