INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('DANE-FR001', 'Gardien du Genévrier', 'Une fois par tour : vous pouvez gagner 500 LP.', 'TERRE', 'Plante/Effet', 'Commune', 1500, 2000, 4, NULL, NULL, NULL, NULL, NULL),
('DANE-FR002', 'Coffre Scellé', 'Aucun joueur ne peut ajouter de cartes depuis le Deck à la main, sauf en les piochant.', 'Piège Continu', NULL, 'Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('DANE-FR003', 'Serrurier Spectral', 'Si cette carte est bannie : vous pouvez détruire 1 Piège sur le Terrain.', 'TÉNÈBRES', 'Zombie/Effet', 'Ghost Rare', 1300, 200, 3, NULL, NULL, NULL, NULL, NULL);
