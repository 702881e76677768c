package lib.base

import androidx.databinding.ViewDataBinding
import lib.base.ui.AbstractBaseFrag2

/**
 * 不需要点击与请求监听的 Fragment 基类
 */
abstract class BaseFrag<B : ViewDataBinding, VM : CoreViewModel, M : IManager<VM>>(layoutId: Int) :
    AbstractBaseFrag2<B, VM, M, Unit, Unit>(layoutId)
