package lib.base

import androidx.databinding.ViewDataBinding
import lib.base.ui.AbstractBaseAct2

/**
 * 不需要点击与请求监听的 Activity 基类
 */
abstract class BaseAct<B : ViewDataBinding, VM : CoreViewModel, M : IManager<VM>>(layoutId: Int) :
    AbstractBaseAct2<B, VM, M, Unit, Unit>(layoutId)
