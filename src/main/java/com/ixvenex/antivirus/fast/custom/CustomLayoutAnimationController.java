/*
 * Layout animation controller that can drop the per-child stagger: when its order is the custom
 * value 7 and a transformer is attached, every child reports index 0, so each child gets the same
 * start offset. Any other order goes to the standard index calculation.
 */
package com.ixvenex.antivirus.fast.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

import app.lifecycle.TaskDispatcher;

public class CustomLayoutAnimationController extends LayoutAnimationController
{
       
	 	/**
	 	 * Only checked for null in getTransformedIndex, where a non-null value switches order 7
	 	 * on; it is not called here.
	 	 */
	 	public TaskDispatcher transformer;
	
		public CustomLayoutAnimationController(Animation animation) {
			super(animation);
		}

		public CustomLayoutAnimationController(Context context,AttributeSet attrs) {
			
			super(context,attrs);
			
		}

	 @Override
	    public final int getTransformedIndex(LayoutAnimationController.AnimationParameters params) {
	        // Custom order 7: every child starts at index 0 while a transformer is set
	        if (getOrder() == 7) {
	            TaskDispatcher transformer = this.transformer;
	            if (transformer != null) {
	                int count = params.count;
	                return 0;
	            }
	        }
	        super.getTransformedIndex(params);
	        return super.getTransformedIndex(params);
	    };

	
}
