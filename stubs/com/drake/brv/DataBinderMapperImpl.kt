// Stand-in for the BRV library's data-binding mapper (com.drake.brv.DataBinderMapperImpl), which the app's mapper lists
// as a dependency. The library has no binding layouts of its own: a merged mapper with no mappers added finds none.
package com.drake.brv

import androidx.databinding.MergedDataBinderMapper

class DataBinderMapperImpl : MergedDataBinderMapper()
