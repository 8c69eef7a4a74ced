// Footprint map page for Map2Activity (m2.html, m2_dark.html). A plain page: no map tiles, no
// network. Places are drawn as markers on a Web Mercator plane around the centre; a tap on a
// marker hands its title to the app (Android.addressClick). The app drives it through setZoom,
// move, clearMarkers and addMarker; the zoom level also comes in the URL (?zoom=).
var zoom = 14, centre = null, markers = [];
var zoomParam = /[?&]zoom=(\d+)/.exec(location.search);
if (zoomParam) zoom = Number(zoomParam[1]);

function project(lng, lat) {
  var scale = 256 * Math.pow(2, zoom), sin = Math.sin(lat * Math.PI / 180);
  return {x: (lng / 360 + 0.5) * scale, y: (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale};
}

function draw() {
  var map = document.getElementById('map');
  map.innerHTML = '';
  if (!centre) return;
  var c = project(centre.lng, centre.lat);
  markers.forEach(function (m) {
    var p = project(m.lng, m.lat), el = document.createElement('div');
    el.className = 'marker';
    el.style.left = (p.x - c.x + map.clientWidth / 2) + 'px';
    el.style.top = (p.y - c.y + map.clientHeight / 2) + 'px';
    el.textContent = m.title;
    el.onclick = function () { if (window.Android) Android.addressClick(m.title); };
    map.appendChild(el);
  });
}

function setZoom(z) { zoom = Number(z); draw(); }
function move(lng, lat, first) { centre = {lng: Number(lng), lat: Number(lat)}; draw(); }
function clearMarkers() { markers = []; draw(); }
function addMarker(lng, lat, title) {
  markers.push({lng: Number(lng), lat: Number(lat), title: title});
  if (!centre) centre = {lng: Number(lng), lat: Number(lat)};
  draw();
}

window.onresize = draw;
window.onload = function () { if (window.Android) Android.loadSuccess(); };
