// Stand-in for the web side's mirror viewer bridge, written for this project; not the real
// service. The app injects it on every page start of {base}/mobile-app?file-key=...&node-id=...;
// it defines window.FigmaMobile with the calls the app makes and reports the page's load to the
// "MirrorViewerEventBus" interface.
(function () {
  var bus = window.MirrorViewerEventBus || {};
  var loaded = false;

  function send(name) {
    if (bus[name]) bus[name].apply(bus, [].slice.call(arguments, 1));
  }

  function onLoad() {
    loaded = true;
    send('handleCompleteInitialLoad');
  }

  window.FigmaMobile = {
    _restart: function () { location.reload(); },
    _is_restartable: function () { return loaded; }
  };

  send('updateTrackingSessionId', 'mirror-' + Date.now().toString(36) + Math.random().toString(36).slice(2));
  if (document.readyState === 'loading') document.addEventListener('DOMContentLoaded', onLoad);
  else onLoad();
})();
