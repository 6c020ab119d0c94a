package com.sg.brisarex.base

import android.app.Application
import a.RouterMap__TheRouter__1144449078
import a.RouterMap__TheRouter__1438339536
import a.RouterMap__TheRouter__1563920928
import a.RouterMap__TheRouter__1666876350
import a.RouterMap__TheRouter__244336113
import a.RouterMap__TheRouter__494262948
import a.ServiceProvider__TheRouter__1144449078
import a.ServiceProvider__TheRouter__1438339536
import a.ServiceProvider__TheRouter__1563920928
import a.ServiceProvider__TheRouter__1666876350
import a.ServiceProvider__TheRouter__2047783075
import a.ServiceProvider__TheRouter__244336113
import a.ServiceProvider__TheRouter__494262948
import com.therouter.TheRouter

/**
 * Base of the app's Application. No TheRouter build plugin runs here, so the generated route maps
 * and service providers of package `a` are registered by this start code.
 */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        registerRouter()
    }

    private fun registerRouter() {
        RouterMap__TheRouter__1144449078.addRoute()
        RouterMap__TheRouter__1438339536.addRoute()
        RouterMap__TheRouter__1563920928.addRoute()
        RouterMap__TheRouter__1666876350.addRoute()
        RouterMap__TheRouter__244336113.addRoute()
        RouterMap__TheRouter__494262948.addRoute()
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__1144449078())
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__1438339536())
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__1563920928())
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__1666876350())
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__2047783075())
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__244336113())
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__494262948())
    }
}
