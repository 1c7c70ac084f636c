// The item rows of the two lesson pages (detail_second, lesson_detail): text, translation, play, record, my voice and score.
var mine = {};
function call(m, o) { if (window.android) android[m](JSON.stringify(o)); }
function txt(v) {
  if (v == null) return '';
  if (typeof v != 'object') return String(v);
  return (Array.isArray(v) ? v : Object.keys(v).map(function (k) { return v[k]; })).map(txt).join(' ');
}
function el(tag, parent, text) {
  var e = document.createElement(tag);
  if (text) e.textContent = text;
  parent.appendChild(e);
  return e;
}
function play(url) { new Audio(url).play(); }
function show(u, text) { var s = document.getElementById('s_' + u); if (s) s.textContent = text; }
function add(u, text, trans, audio) {
  var box = el('div', document.getElementById('list'));
  el('p', box, text);
  el('p', box, trans);
  el('button', box, 'Play').onclick = function () {
    call('requestAudioUrl', {uwid: u, lang: '', type: '1', name: audio, classname: ''});
  };
  var rec = false;
  el('button', box, 'Record').onclick = function () {
    rec = !rec;
    this.textContent = rec ? 'Stop' : 'Record';
    call(rec ? 'startRecord' : 'stopRecord', {uwid: u});
  };
  el('button', box, 'My voice').onclick = function () { if (mine[u]) play(mine[u]); };
  el('button', box, 'Score').onclick = function () {
    call('beginEvaluating', {uwid: u, key: text, successCallback: 'onEvaluated'});
  };
  el('span', box).id = 's_' + u;
  call('refreshRecordPath', {uwid: u});
  return box;
}
function onRequestAudioUrlSuccess(o) { play(o.url); }
function onRequestAudioUrlFailed(o) { show(o.uwid, o.message || 'no audio'); }
function onStopRecord(o) {
  mine[o.uwid] = o.filePath;
  call('refreshStudyStatus', {uwid: o.uwid, state: '1'});
}
function onRefreshRecordPath(o) { mine[o.uwid] = o.filePath; }
function onEvaluated(o) { show(o.uwid, 'Score: ' + o.score); }
function flushLearnState(o) {}
function createUnloadEvent() {}
