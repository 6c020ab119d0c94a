package com.sg.brinelor.impl.vm

import androidx.lifecycle.ViewModel

/** The guide page's ViewModel; the page keeps no state of its own yet. */
class BrinelorViewModel : ViewModel()
