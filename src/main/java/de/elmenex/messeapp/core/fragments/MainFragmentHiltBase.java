/*
 * Adds Hilt context wrapping and one-time injection through MainFragmentInjector on top of
 * StoryPagerFragment. It keeps its own wrapper and flags, builds the wrapper on attach, and
 * overrides inject(), so any call to inject() made from a superclass also lands here. The
 * component is not created in this class; inject() reaches it by casting this instance to
 * GeneratedComponentManagerHolder.
 */
package de.elmenex.messeapp.core.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragment2.FragmentContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class MainFragmentHiltBase extends StoryPagerFragment {

    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean hasHiltContext;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Returns null before the first attach; once the wrapper exists with the flag set, it is
        // returned even when the host context is gone.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    protected void inject() {
        // The local flag keeps injection to one, even when both onAttach overloads or a superclass
        // call inject() during the same attach.
        if (!this.injected) {
            this.injected = true;
            ((MainFragmentInjector)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainFragment((MainFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Fails when an instance is re-attached to a different activity than the one its first
        // wrapper was built around.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    MainFragmentHiltBase() {
    }
}
