package welderex.hub

// The pie chart classes under the plain names the split review card uses.

typealias MPPointF = vi2

typealias PieDataSet = s63

typealias PieData = r63

typealias Utils = od4
