package com.bj.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of every fragment: inflates {@link #getLayoutid()}, then, once the view exists, calls
 * {@link #initUI()} and {@link #initData()}. A fragment that declares an {@code @Subscribe}
 * method is registered with the default EventBus while its view exists.
 */
public abstract class BasicsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutid(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
        // The subscriber methods work on the views, so events are received only while they exist.
        if (hasSubscriberMethod() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /** EventBus refuses to register a class without an {@code @Subscribe} method. */
    private boolean hasSubscriberMethod() {
        for (Class<?> c = getClass(); c != BasicsFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view with this id in the fragment's view. */
    public <T extends View> T findViewById(@IdRes int id) {
        return getView().findViewById(id);
    }

    /** The layout resource of this fragment. */
    protected abstract int getLayoutid();

    /** Sets up the views; runs once the view exists. */
    protected abstract void initUI();

    /** Loads the data; runs after {@link #initUI()}. */
    protected abstract void initData();
}
