// Stand-in for com.like.OnLikeListener of the LikeButton library (com.github.jd-alexander:LikeButton).
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
