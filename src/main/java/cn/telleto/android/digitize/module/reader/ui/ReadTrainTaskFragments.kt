package cn.telleto.android.digitize.module.reader.ui

// The pages of the other question kinds (ReadTrainPagerAdapter: types 2 to 6). Each asks its
// question as ReadTrainTaskOneFragment does: by its choices, or typed when it has none.

class ReadTrainTaskTwoFragment : ReadTrainTaskOneFragment()

class ReadTrainTaskThreeFragment : ReadTrainTaskOneFragment()

class ReadTrainTaskFourFragment : ReadTrainTaskOneFragment()

class ReadTrainTaskFiveFragment : ReadTrainTaskOneFragment()

class ReadTrainTaskSixFragment : ReadTrainTaskOneFragment()
