package app.async

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Создание асинхронного Handler и диспетчера на главном потоке.
 */
object AsyncHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Диспетчер создаётся сразу при загрузке; ошибка создания игнорируется.
        val mainDispatcher: HandlerDispatcher? = runCatching {
            createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    /**
     * Асинхронный Handler: на API 28+ через createAsync, иначе через скрытый
     * конструктор, найденный рефлексией; без него — обычный Handler.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // On API 28 and later, createAsync is looked up and called by reflection and yields a
        // Handler whose messages are asynchronous.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsync = Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            )
            return createAsync.invoke(null, looper) as Handler
        }
        // Below API 28, use the hidden (Looper, Callback, Boolean) constructor. If it is absent,
        // fall back to an ordinary synchronous Handler.
        val ctor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // Null means no callback, and true marks messages as asynchronous.
        return ctor.newInstance(looper, null, true)
    }

}
